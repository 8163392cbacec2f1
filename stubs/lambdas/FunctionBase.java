// Stand-in: kotlin.jvm.internal.Lambda (base of compiled Kotlin lambdas) under the name lambdas.FunctionBase.
// Its subclasses implement parameterized function interfaces (Function<Unit>, ...), which javac will not
// combine with Lambda's raw Function supertype, so it keeps Lambda's state (the arity) without extending it.
package lambdas;

public abstract class FunctionBase implements java.io.Serializable {
    private final int arity;

    public FunctionBase(int arity) {
        this.arity = arity;
    }

    /** = Lambda.getArity() */
    public int getArity() {
        return arity;
    }
}
