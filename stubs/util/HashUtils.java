// Stand-in: R8 outline of a data-class hashCode step ((acc + value.hashCode()) * multiplier) under the name util.HashUtils.
package util;

public final class HashUtils {
    public static int accumulate(Object value, int acc, int multiplier) {
        return (acc + value.hashCode()) * multiplier;
    }
}
