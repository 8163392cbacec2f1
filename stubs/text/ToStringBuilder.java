// Stand-in: R8 outline of a StringBuilder start (new StringBuilder().append(s)) under the name text.ToStringBuilder.
package text;

public final class ToStringBuilder {
    public static StringBuilder create(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder start(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder builder(String s) {
        return new StringBuilder().append(s);
    }
}
