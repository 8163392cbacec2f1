// Stand-in: net.openid.appauth.connectivity.DefaultConnectionBuilder under its minified name p6.b_2 (a = INSTANCE).
package p6;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;

import net.openid.appauth.connectivity.ConnectionBuilder;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

/**
 * Not a DefaultConnectionBuilder itself; each call goes to its INSTANCE.
 */
public final class b_2 implements ConnectionBuilder {

    public static final b_2 a = new b_2();

    private b_2() {
    }

    @Override
    public HttpURLConnection openConnection(Uri uri) throws IOException {
        return DefaultConnectionBuilder.INSTANCE.openConnection(uri);
    }
}
