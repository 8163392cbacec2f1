/*
 * Failure callback bound to one StaticDocumentsViewModel. Its argument is cast to RestFailure
 * before the null check, so a wrong type throws ClassCastException and null throws from
 * checkNotNullParameter, both before loadingFailed is touched.
 */
package app.coroutines;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import app.network.RestFailure;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.StaticDocumentsViewModel;

public final class StaticDocumentsFailureHandler
        extends Lambda
        implements Function1 {
    @Override
    public Object invoke(Object failure) {
        // Runs on a failure and sets loadingFailed; the failure's details are ignored.
        checkNotNullParameter((RestFailure) failure, "it");
        this.viewModel.loadingFailed.k(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public StaticDocumentsFailureHandler(StaticDocumentsViewModel viewModel) {
        // Arity one, matching Function1.
        super(1);
        this.viewModel = viewModel;
    }

    public final StaticDocumentsViewModel viewModel;
}
