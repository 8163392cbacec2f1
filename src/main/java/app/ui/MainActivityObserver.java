/*
 * Serves MainActivity both as the result callback for the sign-in activity and as an observer of
 * several view-model values. In a, a result with code -1 (Activity.RESULT_OK) and an Intent is
 * turned into a response for a new auth state. A request from that response then goes to the auth
 * service with an AuthCallback wired to AuthEndHandler and SignInAgainHandler. Any other result
 * turns hints off and shows a cancelled toast. In c, the kind given at construction picks the view
 * to update: title and bar colour, unsent-packages layout or count, progress bar, sign-in layout,
 * or sign-in-again button.
 */
package app.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import app.esign.settings.SigningSettings;
import app.auth2.AuthCallback;
import app.auth2.AuthorizationHelper;
import androidx.core.view.ViewKt;
import pl.fenvidor.sign.pdfsigner.R;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.MainActivityViewModel;

public final class MainActivityObserver
implements y1.x_2,
f.b_2 {
    /**
     * 0 for settings, 2 for unsent layout visibility, 3 for unsent count, 4 for progress, 5 for
     * the sign-in layout, and anything else for the sign-in-again button.
     */
    public final int switching_field;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity mainActivity, int kind) {
        switching_field = kind;
        activity = mainActivity;
    }

    @Override
    public void a(Object object) {
        MainActivity mainActivity = activity;
        f.a_2 result = (f.a_2) object;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intent intent;
        if (result == null) {
            intent = null;
        } else {
            intent = result.i;
        }
        // The request only proceeds when all three hold; a missing result, a non-OK code or a
        // missing Intent all go to the cancelled branch.
        if (result != null && result.h == -1 && intent != null) {
            MainActivityViewModel model = mainActivity.getViewModel();
            // New handlers are made per result, and each one is bound to this activity.
            AuthEndHandler onAuthEnd = new AuthEndHandler(mainActivity);
            SignInAgainHandler onInvalidUser = new SignInAgainHandler(mainActivity);
            Objects.requireNonNull(model);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "data");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onAuthEnd, "onAuthEnd");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onInvalidUser, "onInvalidUser");
            AuthorizationHelper helper = model.authorizationHelper;
            Objects.requireNonNull(helper);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "data");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onAuthEnd, "onAuthEnd");
            // helper.config must be set, or this throws NullPointerException before any auth state
            // is created.
            Objects.requireNonNull(helper.config);
            net.openid.appauth.e_2 configuration = helper.serviceConfig;
            // A new auth state is made for each result, built from serviceConfig when it is set
            // and with no arguments otherwise.
            net.openid.appauth.b_2 authState = configuration != null
                    ? new net.openid.appauth.b_2(configuration)
                    : new net.openid.appauth.b_2();
            n6.d_2 response = n6.d_2.b(intent);
            // The auth state is updated with the response and with net.openid.appauth.c_2.e
            // applied to the same Intent; this happens before the null check, so it also runs when
            // the response is null.
            authState.d(response, net.openid.appauth.c_2.e(intent));
            if (response == null) {
                // With no response, the failure goes straight to AuthEndHandler with false, which
                // shows the error toast and updates the session.
                onAuthEnd.q(Boolean.FALSE);
            } else {
                net.openid.appauth.d_2 service = helper.authService;
                // When authService is null, neither handler is called and no request is sent.
                if (service != null) {
                    n6.h_2 tokenRequest = response.a();
                    AuthCallback callback = new AuthCallback(authState, helper, onInvalidUser, onAuthEnd);
                    // AuthCallback receives the auth state, the helper and both handlers, so the
                    // outcome of this request reaches AuthEndHandler or SignInAgainHandler through
                    // it.
                    service.a(tokenRequest, n6.g_2.a, callback);
                }
            }
        } else {
            MainActivityViewModel model = mainActivity.getViewModel();
            // A cancelled or failed result turns hints off before login_cancelled is shown.
            model.hintsEnabled = false;
            model.toggleHints();
            Toast.makeText(mainActivity, R.string.login_cancelled, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void c(Object object) {
        switch (switching_field) {
            case 0: {
                MainActivity mainActivity = activity;
                SigningSettings settings = (SigningSettings) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // A null settings value leaves both the title and the bar colour unchanged.
                if (settings != null) {
                    mainActivity.setTitle(settings.appName);
                    Number number = (Integer) settings.extras.intValues.get("colorPrimary");
                    // With no colorPrimary entry only the title is applied.
                    if (number != null) {
                        int intValue = number.intValue();
                        androidx.appcompat.app.ActionBar actionBar = mainActivity.getSupportActionBar();
                        // Without an action bar the colour is skipped, but the title has already
                        // been set.
                        if (actionBar != null) {
                            // The int is used as a packed ARGB colour for a solid background.
                            ColorDrawable drawable = new ColorDrawable(intValue);
                            actionBar.setBackgroundDrawable(drawable);
                        }
                    }
                }
                return;
            }
            case 2: {
                MainActivity mainActivity = activity;
                // The Integer is used directly as a View visibility constant, so the source must
                // emit VISIBLE, INVISIBLE or GONE; null throws on unboxing.
                int visibility = (Integer) object;
                View view = mainActivity.unsentPackagesLayout;
                if (view == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("unsentPackagesConstraintLayout");
                    throw null;
                }
                view.setVisibility(visibility);
                return;
            }
            case 3: {
                MainActivity mainActivity = activity;
                int count = (Integer) object;
                TextView view = mainActivity.unsentPackagesTextView;
                if (view == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("unsentPackagesTextView");
                    throw null;
                }
                // For a count of 4, unsent_packages_count gets 4 as its only format argument.
                view.setText(mainActivity.getString(R.string.unsent_packages_count, Integer.valueOf(count)));
                return;
            }
            case 4: {
                MainActivity mainActivity = activity;
                boolean loading = (Boolean) object;
                ProgressBar bar = mainActivity.progressBar;
                if (bar == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                // The flag is unboxed on the line above, so a null value throws there before the
                // bar is touched.
                ViewKt.setVisible(bar, loading);
                return;
            }
            case 5: {
                MainActivity mainActivity = activity;
                Boolean visible = (Boolean) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                ConstraintLayout layout = mainActivity.signInLayout;
                if (layout == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("signInConstraintLayout");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(visible, "it");
                ViewKt.setVisible(layout, visible);
                return;
            }
            // Kind 1 has no case of its own, so kind 1 and any value above 5 land here and drive
            // the sign-in-again button.
            default: {
                MainActivity mainActivity = activity;
                Boolean enabled = (Boolean) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Button button = mainActivity.signInAgainButton;
                if (button == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("signInAgainButton");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(enabled, "it");
                button.setEnabled(enabled);
                return;
            }
        }
    }
}
