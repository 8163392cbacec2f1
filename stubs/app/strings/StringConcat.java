// Stand-in: R8 outline of a three-part string concatenation under the name app.strings.StringConcat.
package app.strings;

public final class StringConcat {
    public static String concat(String first, Object second, String third) {
        return first + second + third;
    }
}
