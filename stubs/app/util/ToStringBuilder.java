// Stand-in: R8 outline of a StringBuilder start (new StringBuilder().append(s)) under the name app.util.ToStringBuilder.
package app.util;

public final class ToStringBuilder {
    public static StringBuilder start(String s) {
        return new StringBuilder().append(s);
    }
}
