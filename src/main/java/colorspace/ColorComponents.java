/*
 * Each constant packs one int into the low 32 bits and another into the high 32 bits; isSameSpace
 * matches only when both halves are equal.
 */
package colorspace;

import internal.SavedStateMarker;

public final class ColorComponents {

    public static final class Companion {
        public Companion(SavedStateMarker marker) {
        }
    }

    public static final long COMPONENT_K;
    public static final Companion Companion = new Companion(null);

    static {
        long component = 3;
        // X, Y and Z share 3 in the high word and differ only by 0, 1, 2 below it; K has 4 high, 3
        // low.
        COMPONENT_X = (long)0 & 4294967295L | component << 32;
        COMPONENT_Y = (long)1 & 4294967295L | component << 32;
        COMPONENT_Z = component << 32 | (long)2 & 4294967295L;
        COMPONENT_K = ((long)3 & 4294967295L) | ((long)4 << 32);
    }

    public static final long COMPONENT_X;
    public static final long COMPONENT_Y;

    public static final long COMPONENT_Z;

    public static final boolean isSameSpace(long other, long members) {
        boolean eq = other == members;
        return eq;
    }
}
