/*
 * Handles two buttons of an OrganizationFragment, chosen by the index given at construction. Index
 * 0 starts sign-in through the view model. Any other index opens the offline sign-in dialog and
 * switches the view model to offline mode.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel;

public final class OrganizationClickListener implements View.OnClickListener {
    public final int index;
    public final OrganizationFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                OrganizationFragment organizationFragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(organizationFragment, "this$0");
                OrganizationViewModel viewModel = organizationFragment.getViewModel();
                // With a client config, an auth intent is built and passed to the intent callback.
                // If the intent is null or no callback is set, the click does nothing.
                if (viewModel.getClientConfig() != null) {
                    Intent intent = viewModel.createAuthIntent();
                    if (intent != null) {
                        kotlin.jvm.functions.Function1<Intent, kotlin.Unit> intentLauncher = viewModel.getIntentCallback();
                        if (intentLauncher != null) {
                            intentLauncher.invoke(intent);
                        }
                    }
                } else {
                    // Without a client config, the organization stored in the session is reloaded,
                    // passing true as the second argument. A null or empty name means the click
                    // has no effect.
                    String organization = viewModel.sessionManager.getOrganization();
                    if (organization != null && organization.length() != 0) {
                        viewModel.loadOrganization(organization, true);
                    }
                }
                return;
            default:
                OrganizationFragment organizationFragment2 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(organizationFragment2, "this$0");
                // The dialog is shown, with a null tag, before the view model changes state.
                new OrganizationFragment.OfflineSignInDialog().show(organizationFragment2.m(), null);
                // Order matters: offline is set first, then updateSettingsState() and updateAllowed() run.
                OrganizationViewModel viewModel2 = organizationFragment2.getViewModel();
                viewModel2.setOffline(true);
                viewModel2.updateSettingsState();
                viewModel2.updateAllowed();
                return;
        }
    }

    public OrganizationClickListener(OrganizationFragment organizationFragment, int i) {
        this.index = i;
        this.fragment = organizationFragment;
    }
}
