// Stand-in: kotlin.jvm.internal.Lambda (base of compiled Kotlin lambdas) under the name l5.j_2.
package l5;

public abstract class j_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public j_2(int arity) {
        super(arity);
    }
}
