/*
 * Handles MainActivity clicks, with the kind given at construction choosing the action. Kind 0
 * starts sign-in. It stores a fresh auth request and the current custom tabs options in the view
 * model, and when onIntentResult holds a launcher it builds the auth intent and passes it to that
 * launcher. Any other kind opens UnsentPackagesDialog, but only while the unsent package service
 * reports at least one error entry.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LiveData;

import java.util.Map;

import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.MainActivityViewModel;

public final class MainActivityClickListener
implements View.OnClickListener {
    /**
     * 0 for the sign-in button; any other value for the unsent-packages action.
     */
    public final int switching_field;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int kind) {
        switching_field = kind;
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = null;
        switch (switching_field) {
            case 0: {
                MainActivity mainActivity = activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainActivityViewModel model = mainActivity.getViewModel();
                // A new request is stored on every click, even when no launcher is set and nothing
                // gets launched.
                model.authorizationRequest = model.authorizationHelper.buildAuthRequest();
                LiveData optionsData = model.authorizationHelper.customTabsIntent;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(optionsData, "<this>");
                model.intentOptions = (q.c_2) optionsData.getValue();
                k5.l_2 launcher = model.onIntentResult;
                // With no launcher, no intent is built and toggleHints is not called.
                if (launcher != null) {
                    model.hintsEnabled = true;
                    model.toggleHints();
                    n6.c_2 request = model.authorizationRequest;
                    q.c_2 options = model.intentOptions;
                    // If either value is missing, intent stays null and the launch below is
                    // skipped; options are null while the customTabsIntent LiveData has no value
                    // yet.
                    if (request != null && options != null) {
                        intent = model.authorizationHelper.createAuthIntent(request, options);
                    }
                    if (intent != null) {
                        // On the launch path toggleHints runs twice with hintsEnabled true, once
                        // before the intent is built and once right before launch.
                        model.hintsEnabled = true;
                        model.toggleHints();
                        launcher.q(intent);
                    }
                }
                return;
            }
            default: {
                MainActivity mainActivity = activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                LiveData packagesData = mainActivity.getViewModel().unsentPackageService.errorsLiveData;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packagesData, "<this>");
                // getValue is null until a value is set, so in that case the click does nothing,
                // the same as with an empty map.
                Map map = (Map) packagesData.getValue();
                if (map != null && !map.isEmpty()) {
                    new UnsentPackagesDialog().H0(mainActivity.q(), null);
                }
                return;
            }
        }
    }
}
