// Stand-in: R8 outline of a StringBuilder start (new StringBuilder().append(s)) under the name text.StringBuilders.
package text;

public final class StringBuilders {
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }
}
