// Stand-in: kotlin.coroutines.jvm.internal.SuspendLambda under the name coroutinesupport.ContinuationImpl.
// It extends the runtime's ContinuationImpl (the base SuspendLambda adds only the arity and the SuspendFunction
// marker): the code's subclasses implement raw function interfaces, which javac will not combine with
// SuspendLambda's Function<Object>. The runtime's hooks (create, invokeSuspend) reach the code's overrides.
package coroutinesupport;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.SuspendFunction;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl implements continuation.Continuation<unit.Unit>, SuspendFunction {
    private final int arity;

    public ContinuationImpl(int arity, continuation.Continuation<?> completion) {
        super(completion);
        this.arity = arity;
    }

    /** = SuspendLambda.getArity() */
    public int getArity() {
        return arity;
    }

    /** = create(value, completion), with the completion under the alias type continuation.Continuation. */
    public continuation.Continuation<unit.Unit> create(Object value, continuation.Continuation<?> completion) {
        return (continuation.Continuation) new Completion(super.create(value, (Continuation<?>) completion));
    }

    @Override
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) create(value, completion == null || completion instanceof continuation.Continuation ? (continuation.Continuation<?>) completion : new Completion(completion));
    }

    /** A kotlin Continuation seen under the alias type continuation.Continuation; everything is handed on to it. */
    private static final class Completion implements continuation.Continuation<Object> {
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
