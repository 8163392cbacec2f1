/*
 * Reacts to a RestFailure on the organization view model by calling its
 * organizationLoadingFailureNotifier, if one is set, and returns Unit.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;
import core.Unit;
import app.function.NoArgFunction;
import app.function.OneArgFunction;
import internal.BaseLambda;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel;
import app.network.RestFailure;

public final class DismissLambda extends BaseLambda implements OneArgFunction {

    public final OrganizationViewModel this$0;

    public DismissLambda(OrganizationViewModel organizationViewModel) {
        super(1);
        this.this$0 = organizationViewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        kotlin.jvm.functions.Function0 noArgFunction;
        // A null failure throws here, so the notifier only runs for a real failure object, whose
        // contents are not read.
        Intrinsics.checkNotNullParameter((RestFailure) p1, "it");
        noArgFunction = this.this$0.organizationLoadingFailureNotifier;
        if (noArgFunction != null) {
            noArgFunction.invoke();
        }
        return Unit.INSTANCE;
    }
}
