/*
 * Failure callback bound to one OrgUnitAndDeviceViewModel. Every call passes TRUE whatever the
 * failure holds, so repeated failures give the same value. A null argument throws from
 * checkNotNullParameter and a non-RestFailure fails the cast, leaving loadingFailed unchanged.
 */
package app.coroutines;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import app.network.RestFailure;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrgUnitAndDeviceViewModel;

public final class UserRolesFailureHandler
        extends Lambda
        implements Function1 {
    @Override
    public Object invoke(Object failure) {
        // Runs on a failure and sets loadingFailed; the failure itself is unused.
        checkNotNullParameter((RestFailure) failure, "it");
        this.viewModel.loadingFailed.k(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public UserRolesFailureHandler(OrgUnitAndDeviceViewModel viewModel) {
        // Declares one parameter to the Lambda base.
        super(1);
        this.viewModel = viewModel;
    }

    public final OrgUnitAndDeviceViewModel viewModel;
}
