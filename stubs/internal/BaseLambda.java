// Stand-in: kotlin.jvm.internal.Lambda (base of compiled Kotlin lambdas) under the name internal.BaseLambda.
package internal;

public abstract class BaseLambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public BaseLambda(int arity) {
        super(arity);
    }
}
