/*
 * Rewrites each request passed to a. It copies the request into a builder and adds a Bearer
 * Authorization header when authToken is non-null. It then adds the extraHeaders entries plus
 * fixed Agent and app version code headers, and hands the rebuilt request to realChain.b along
 * with the chain's other two fields. Any throwable, checked ones included, propagates unchanged
 * through rethrow.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import r6.d0_2;
import r6.s_2;
import r6.y_2;

import v6.f_2;


public final class AuthHeaderInterceptor implements s_2 {
    public final Application application;
    public final String authToken;
    public final Map<String, String> extraHeaders;

    public AuthHeaderInterceptor(Application application, String str, Map<String, String> map) {
        this.application = application;
        this.authToken = str;
        this.extraHeaders = map;
    }

    @Override
    public d0_2 a(s_2.a_2 chain) {
        try {
            long j;
            f_2 realChain = (f_2) chain;
            y_2 request = realChain.e;
            Intrinsics.checkNotNullExpressionValue(request, "chain.request()");
            y_2.a_2 builder = new y_2.a_2(request);
            String string = this.authToken;
            if (string != null) {
                builder.c.a("Authorization", Intrinsics.stringPlus("Bearer ", string));
            }
            HashMap hashMap = new HashMap();
            Map<String, String> map = this.extraHeaders;
            if (map != null) {
                hashMap.putAll(map);
            }
            // The version code comes from getLongVersionCode on API 28 and later, and from the
            // older int versionCode field below that.
            PackageInfo packageInfo = this.application.getPackageManager().getPackageInfo(this.application.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= 28) {
                j = packageInfo.getLongVersionCode();
            } else {
                j = (long) packageInfo.versionCode;
            }
            // These two entries are put after the extraHeaders entries, so they replace any extra
            // header with the same key; header order follows HashMap iteration and is unspecified.
            hashMap.put("Agent", "pdfsigner");
            hashMap.put("Agent-App-Version-Code", String.valueOf(j));
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                builder.c.a((String) entry.getKey(), (String) entry.getValue());
            }
            return realChain.b(builder.a(), realChain.b_4, realChain.c);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
