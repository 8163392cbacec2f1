/*
 * Builds the HTTP client for one organization's API on top of RetrofitClient. Java requires the
 * superclass constructor to run first, so static helpers inside the super(...) argument list
 * compute the base URL and a map of headers describing the app and device; the token is passed
 * through unchanged. After super returns, the VersionApi endpoint is obtained from the inherited
 * field i. Construction throws PackageManager.NameNotFoundException when the app's own package
 * info cannot be read.
 */
package api2;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import restclient.RetrofitClient;

import java.util.HashMap;

import wa.a0_2;


public final class ApiClient extends RetrofitClient {

    public final VersionApi versionApi;

    public ApiClient(
            Application application, String url, String organizationId, String token
    ) throws PackageManager.NameNotFoundException {
        super(application, checkedBaseUrl(application, url, organizationId), token, buildHeaders(application));

        versionApi = ((a0_2) i).b(VersionApi.class);
    }

    private static String checkedBaseUrl(Application application, String url, String organizationId) {
        // Each null check throws before concatenation, so a null argument never ends up as the
        // text "null" inside the URL.
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(organizationId, "organizationId");
        // For url "base" and organizationId "org" the result is "base/org/api/", always ending in
        // a slash.
        return url + "/" + organizationId + "/api/";
    }

    private static HashMap buildHeaders(Application application) throws PackageManager.NameNotFoundException {
        Intrinsics.checkNotNullParameter(application, "application");
        PackageManager packageManager = application.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(application.getPackageName(), 0);
        int buildInt = Build.VERSION.SDK_INT;
        // getLongVersionCode exists only from API 28 (P); older releases fall back to the int
        // versionCode field, widened to long.
        long appVersionCode =  buildInt >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
        HashMap<String, String> headers = new HashMap();
        headers.put("Agent", "pdfsigner");
        headers.put("Agent-Operating-System-Name", "Android");
        headers.put("Agent-Android-Sdk-Int", String.valueOf(buildInt));
        // Index 0 is the device's most preferred ABI; checkNotNullExpressionValue throws if it is
        // null, as it does for versionName below.
        String supportedAbi = Build.SUPPORTED_ABIS[0];
        Intrinsics.checkNotNullExpressionValue(supportedAbi, "Build.SUPPORTED_ABIS[0]");
        headers.put("Agent-Android-Application-Binary-Interface", supportedAbi);
        headers.put("Agent-App-Version-Code", String.valueOf(appVersionCode));
        String versionName = packageInfo.versionName;
        Intrinsics.checkNotNullExpressionValue(versionName, "packageInfo.versionName");
        headers.put("Agent-App-Version-Name", versionName);
        return headers;
    }
}
