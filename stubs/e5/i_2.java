// Stand-in: kotlin.coroutines.jvm.internal.SuspendLambda under the name e5.i_2.
// It extends the runtime's ContinuationImpl (the base SuspendLambda adds only the arity and the SuspendFunction
// marker): the code's subclasses implement raw function interfaces, which javac will not combine with
// SuspendLambda's Function<Object>. The runtime's hooks (create, invokeSuspend) reach the code's overrides.
package e5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendFunction;

public abstract class i_2 extends ContinuationImpl implements c5.d_2<a5.l_2>, SuspendFunction {
    private final int arity;

    public i_2(int arity, c5.d_2<?> completion) {
        super(completion);
        this.arity = arity;
    }

    /** = SuspendLambda.getArity() */
    public int getArity() {
        return arity;
    }

    /** = invokeSuspend(result) */
    public abstract Object u(Object result);

    @Override
    protected Object invokeSuspend(Object result) {
        return u(result);
    }

    /** = create(value, completion) */
    public c5.d_2<a5.l_2> h(Object value, c5.d_2<?> completion) {
        return (c5.d_2) new Completion(super.create(value, completion));
    }

    @Override
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) h(value, completion == null || completion instanceof c5.d_2 ? (c5.d_2<?>) completion : new Completion(completion));
    }

    /** A kotlin Continuation seen under the alias type c5.d_2; everything is handed on to it. */
    private static final class Completion implements c5.d_2<Object> {
        private final Continuation<Object> delegate;

        Completion(Continuation<?> delegate) {
            this.delegate = (Continuation<Object>) delegate;
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            delegate.resumeWith(result);
        }
    }
}
