package app.coroutines;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import app.network.RestFailure;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel;

public final class OrgResetHandler
        extends Lambda
        implements Function1 {
    /**
     * Failure reset: notifies the listener with IdleState if one is set, clears selection and
     * inProgress, then refreshes state and reloads.
     */
    @Override
    public Object invoke(Object failure) {
        checkNotNullParameter((RestFailure) failure, "it");

        Function1 listener = this.viewModel.viewStateCallback;
        if (listener != null) {
            listener.invoke(IdleState.INSTANCE);
        }

        this.viewModel.selectedUnit = null;
        // Cleared, with the buttons that follow it, before refreshState so the refreshed state no
        // longer shows work in progress.
        this.viewModel.clearSignInState();
        this.viewModel.refreshState();
        this.viewModel.reload();
        return Unit.INSTANCE;
    }

    public OrgResetHandler(OrganizationViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final OrganizationViewModel viewModel;
}
