/*
 * Handles a RestFailure for the update view model by running its onUpdateFound callback and then
 * its onUpdateError callback, each only when it is set, and returns Unit.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;
import core.Unit;
import app.function.NoArgFunction;
import app.function.OneArgFunction;
import internal.BaseLambda;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.UpdateViewModel;
import app.network.RestFailure;

public final class CancelPendingRequestsLambda extends BaseLambda implements OneArgFunction {

    public final UpdateViewModel this$0;

    public CancelPendingRequestsLambda(UpdateViewModel updateViewModel) {
        super(1);
        this.this$0 = updateViewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        kotlin.jvm.functions.Function0 noArgFunction;
        // A null failure throws here, before either callback runs; the failure's contents are
        // never read.
        Intrinsics.checkNotNullParameter((RestFailure) p1, "it");
        noArgFunction = this.this$0.onUpdateFound;
        if (noArgFunction != null) {
            noArgFunction.invoke();
        }
        noArgFunction = this.this$0.onUpdateError;
        if (noArgFunction != null) {
            noArgFunction.invoke();
        }
        return Unit.INSTANCE;
    }
}
