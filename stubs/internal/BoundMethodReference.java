// Stand-in: kotlin.jvm.internal.FunctionReferenceImpl (compiled Kotlin function reference) under the name internal.BoundMethodReference.
package internal;

public abstract class BoundMethodReference extends kotlin.jvm.internal.FunctionReferenceImpl {
    public BoundMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
