// Stand-in: kotlin.Pair under the alias app.data.ResultPair (fields first, second). Joined with a5.f_2, the
// minified name of the same class, so a pair made under one name can be read under the other.
package app.data;

public class ResultPair<A, B> extends a5.f_2<A, B> {
    public final A first;
    public final B second;

    public ResultPair(A first, B second) {
        super(first, second);
        this.first = first;
        this.second = second;
    }
}
