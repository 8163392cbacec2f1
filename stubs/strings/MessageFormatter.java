// Stand-in: R8 outline of a two-part string concatenation under the name strings.MessageFormatter.
package strings;

public final class MessageFormatter {
    public static String format(String first, Object second) {
        return first + second;
    }
}
