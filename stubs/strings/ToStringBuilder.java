// Stand-in: R8 outline of a StringBuilder start (new StringBuilder().append(s)) under the name strings.ToStringBuilder.
package strings;

public final class ToStringBuilder {
    public static StringBuilder create(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }
}
