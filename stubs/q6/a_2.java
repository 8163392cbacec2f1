// Stand-in: net.openid.appauth.internal.Logger under its minified name q6.a_2.
package q6;

import net.openid.appauth.internal.Logger;

public final class a_2 {

    public final Logger real;

    private a_2(Logger real) {
        this.real = real;
    }

    // debug
    public static void a(String format, Object... args) {
        Logger.debug(format, args);
    }

    // getInstance
    public static a_2 d() {
        // Each call returns a new a_2 around the same Logger.
        return new a_2(Logger.getInstance());
    }

    // log
    public void e(int level, Throwable tr, String format, Object... args) {
        real.log(level, tr, format, args);
    }

    // warn
    public static void f(String format, Object... args) {
        Logger.warn(format, args);
    }
}
