// Stand-in: R8 outline of a StringBuilder start (new StringBuilder().append(s)) under the name app.support.StringBuilders.
package app.support;

public final class StringBuilders {
    public static StringBuilder create(String s) {
        return new StringBuilder().append(s);
    }
}
