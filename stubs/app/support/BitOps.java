// Stand-in: net.lingala.zip4j.util.BitUtils (merged into u5.d_2 elsewhere) under the alias app.support.BitOps.
package app.support;

import net.lingala.zip4j.util.BitUtils;

public final class BitOps {
    /** = BitUtils.setBit */
    public static byte setBit(byte b, int pos) {
        return BitUtils.setBit(b, pos);
    }

    /** = BitUtils.unsetBit */
    public static byte clearBit(byte b, int pos) {
        return BitUtils.unsetBit(b, pos);
    }
}
