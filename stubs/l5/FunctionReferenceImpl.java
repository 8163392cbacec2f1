// Stand-in: kotlin.jvm.internal.FunctionReferenceImpl (compiled Kotlin function reference) under the name l5.FunctionReferenceImpl.
package l5;

public abstract class FunctionReferenceImpl extends kotlin.jvm.internal.FunctionReferenceImpl {
    public FunctionReferenceImpl(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
