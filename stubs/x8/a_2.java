// Stand-in: org.bouncycastle.util.Arrays under its minified name x8.a_2 (b = clone(byte[])).
package x8;

import org.bouncycastle.util.Arrays;

public final class a_2 {
    private a_2() {
    }

    public static byte[] b(byte[] data) {
        return Arrays.clone(data);
    }
}
