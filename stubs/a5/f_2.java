// Stand-in: kotlin.Pair under its minified name a5.f_2 (fields h = first, i = second).
package a5;

public class f_2<A, B> implements java.io.Serializable {
    /** = first */
    public final A h;
    /** = second */
    public final B i;

    public f_2(A first, B second) {
        this.h = first;
        this.i = second;
    }

    @Override
    public String toString() {
        return new kotlin.Pair<>(h, i).toString();
    }

    @Override
    public int hashCode() {
        return new kotlin.Pair<>(h, i).hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && new kotlin.Pair<>(h, i).equals(new kotlin.Pair<>(((f_2<?, ?>) other).h, ((f_2<?, ?>) other).i));
    }
}
