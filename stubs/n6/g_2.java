// Stand-in: net.openid.appauth.NoClientAuthentication under its minified name n6.g_2 (a = INSTANCE).
package n6;

import net.openid.appauth.NoClientAuthentication;

public final class g_2 {

    public static final NoClientAuthentication a = NoClientAuthentication.INSTANCE;

    private g_2() {
    }
}
