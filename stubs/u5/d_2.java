// Stand-in: R8-merged static holder u5.d_2. Each member hands on to the library it comes from:
// net.openid.appauth.AsciiStringListUtil (n), net.lingala.zip4j.util.BitUtils (o).
package u5;

import java.lang.reflect.Method;

import net.lingala.zip4j.util.BitUtils;

public final class d_2 {
    /** = net.openid.appauth.AsciiStringListUtil.iterableToString (package-private in AppAuth, reached by reflection) */
    public static String n(Iterable<String> strings) {
        try {
            Method iterableToString = Class.forName("net.openid.appauth.AsciiStringListUtil").getDeclaredMethod("iterableToString", Iterable.class);
            iterableToString.setAccessible(true);
            return (String) iterableToString.invoke(null, strings);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** = net.lingala.zip4j.util.BitUtils.setBit */
    public static byte o(byte b, int pos) {
        return BitUtils.setBit(b, pos);
    }
}
