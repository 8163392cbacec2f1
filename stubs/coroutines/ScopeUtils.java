// Stand-in: net.openid.appauth.AsciiStringListUtil under the alias coroutines.ScopeUtils (join = iterableToString).
package coroutines;

public final class ScopeUtils {
    /** = AsciiStringListUtil.iterableToString (same member as u5.d_2.n) */
    public static String join(Iterable<String> strings) {
        return u5.d_2.n(strings);
    }
}
