/*
 * Handles a boolean result for OrganizationFragment. With network available, it asks the update
 * service for the app version and passes success and failure lambdas. Without network, it ends
 * loading and refreshes the view state. After either path, a false result also shows the
 * authorization error toast.
 */
package app.ui;

import java.util.Objects;

import app.coroutines.DismissLambda;
import app.coroutines.UpdateCheckLambda;
import app.rest.AppRestClient;
import app.rest.AppVersionMapper;
import app.rest.ParamsRestCall;

import authrest.RestService;

import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel;

public final class OrganizationCallback extends l5.j_2 implements k5.l_2 {

    public final OrganizationFragment fragment;

    @Override
    public Object q(Object object) {
        OrganizationViewModel viewModel;
        AppRestClient appRestClient;
        final boolean success = (Boolean) object;
        OrganizationFragment fragment = this.fragment;
        viewModel = fragment.getViewModel();

        if (viewModel.networkMonitor.isNetworkAvailable()) {
            appRestClient = viewModel.updateService;
            UpdateCheckLambda updateCheckLambda = new UpdateCheckLambda(viewModel);
            DismissLambda dismissLambda = new DismissLambda(viewModel);
            Objects.requireNonNull(appRestClient);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updateCheckLambda, "onSuccess");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dismissLambda, "onFailure");
            RestService.genericRequest$default(appRestClient, new ParamsRestCall(appRestClient), AppVersionMapper.instance, updateCheckLambda, dismissLambda, null, 16, null);
        } else {
            // No update check is made without network, so loading is cleared here directly and
            // listeners are notified.
            viewModel.loading = false;
            viewModel.notifyChanged();
            viewModel.refreshState();
        }

        // The update check or state refresh has already run for both outcomes. Only a false result
        // adds the toast, shown for the long duration 1.
        if (success) {
            return a5.l_2.a;
        }
        ToastHelper.showToast(fragment, pl.fenvidor.sign.pdfsigner.R.string.authorization_error_message, fragment.p0(), 1);
        return a5.l_2.a;
    }

    public OrganizationCallback(OrganizationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
