// Stand-in: R8 outline of a data-class hashCode step ((acc + value.hashCode()) * multiplier) under the name hashing.HashUtils.
package hashing;

public final class HashUtils {
    public static int combine(Object value, int acc, int multiplier) {
        return (acc + value.hashCode()) * multiplier;
    }

    public static int addHash(Object value, int acc, int multiplier) {
        return (acc + value.hashCode()) * multiplier;
    }
}
