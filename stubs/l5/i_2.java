// Stand-in: kotlin.jvm.internal.FunctionReferenceImpl (compiled Kotlin function reference) under the name l5.i_2.
package l5;

public abstract class i_2 extends kotlin.jvm.internal.FunctionReferenceImpl {
    /** = CallableReference.receiver (the bound receiver), under its minified name. */
    public final Object i;

    public i_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.i = this.receiver;
    }
}
