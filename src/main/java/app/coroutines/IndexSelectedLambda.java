/*
 * Passes the int value of its Number argument to updateProgress.k on the update view model and
 * returns Unit.
 */
package app.coroutines;

import core.Unit;
import app.function.OneArgFunction;
import internal.BaseLambda;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.UpdateViewModel;

public final class IndexSelectedLambda extends BaseLambda implements OneArgFunction {

    public final UpdateViewModel this$0;

    public IndexSelectedLambda(UpdateViewModel updateViewModel) {
        super(1);
        this.this$0 = updateViewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        // Any Number is accepted, and intValue truncates fractions, so 42.7 arrives as 42.
        this.this$0.updateProgress.k(((Number) p1).intValue());
        return Unit.INSTANCE;
    }
}
