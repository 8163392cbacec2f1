// Stand-in: R8 outline b.b_2 (a(s) = new StringBuilder().append(s)).
package b;

public final class b_2 {
    public static StringBuilder a(String s) {
        return new StringBuilder().append(s);
    }
}
