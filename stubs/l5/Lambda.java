// Stand-in: kotlin.jvm.internal.Lambda (base of compiled Kotlin lambdas) under the name l5.Lambda.
package l5;

public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public Lambda(int arity) {
        super(arity);
    }
}
