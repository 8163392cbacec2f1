// Stand-in: R8 outline of a data-class hashCode step ((acc + value.hashCode()) * multiplier) under the name app.util.HashUtils.
package app.util;

public final class HashUtils {
    public static int combine(Object value, int acc, int multiplier) {
        return (acc + value.hashCode()) * multiplier;
    }
}
