// Stand-in: kotlin.coroutines.jvm.internal.SuspendLambda under the name app.coroutine.SuspendBlock.
// It extends the runtime's ContinuationImpl (the base SuspendLambda adds only the arity and the SuspendFunction
// marker): the code's subclasses implement raw function interfaces, which javac will not combine with
// SuspendLambda's Function<Object>. The runtime's hooks (create, invokeSuspend) reach the code's overrides.
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendFunction;

public abstract class SuspendBlock extends ContinuationImpl implements app.coroutine.ResumeHandle<app.function.UnitValue>, SuspendFunction {
    private final int arity;

    public SuspendBlock(int arity, app.coroutine.ResumeHandle<?> completion) {
        super(completion);
        this.arity = arity;
    }

    /** = SuspendLambda.getArity() */
    public int getArity() {
        return arity;
    }

    /** = create(value, completion), with the completion under the alias type app.coroutine.ResumeHandle. */
    public app.coroutine.ResumeHandle<app.function.UnitValue> create(Object value, app.coroutine.ResumeHandle<?> completion) {
        return (app.coroutine.ResumeHandle) new Completion(super.create(value, (Continuation<?>) completion));
    }

    @Override
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) create(value, completion == null || completion instanceof app.coroutine.ResumeHandle ? (app.coroutine.ResumeHandle<?>) completion : new Completion(completion));
    }

    /** A kotlin Continuation seen under the alias type app.coroutine.ResumeHandle; everything is handed on to it. */
    private static final class Completion implements app.coroutine.ResumeHandle<Object> {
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
