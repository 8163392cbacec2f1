/*
 * Builds the main screen's state. A hints flag is true only while the network state, the
 * sign-in-again flag and hint visibility are all true, a toggle channel carries hint requests, and
 * the session settings are exposed as LiveData. The injected services are kept for callers, while
 * the browser, authorization and intent fields are left for outside code to fill.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import app.auth2.AuthorizationHelper;
import browser.BrowserSession;
import app.file.FileHelper;
import app.login.LoginHelper;
import app.session.SessionManager;
import app.signing.UnsentPackageService;
import app.esign.settings.SigningSettings;

import app.function.l_2;

import y1.b_2;
import y1.k_2;
import y1.u_2;
import y1.w_2;

public final class MainActivityViewModel extends b_2 {

    public final UnsentPackageService unsentPackageService;
    public final AuthorizationHelper authorizationHelper;
    public final SessionManager userSession;
    public final CombinedHintsState combinedHintsState;
    public final w_2<Boolean> hintsToggle;
    public final LiveData<SigningSettings> sessionUser;

    public BrowserSession browserSession;
    public n6.c_2 authorizationRequest;
    public q.c_2 intentOptions;
    /**
     * onIntentResult and the three fields above it are not assigned in this class and stay null
     * until set from outside.
     */
    public k5.l_2<? super Intent, a5.l_2> onIntentResult;

    /**
     * Read by toggleHints, which does not change it; each toggle sends the negation of its value
     * at call time.
     */
    public boolean hintsEnabled;

    public MainActivityViewModel(
            Application application,
            UnsentPackageService unsentPackageService,
            LoginHelper networkStateMonitor,
            AuthorizationHelper authorizationHelper,
            SessionManager userSession,
            FileHelper hintService
    ) {
        super(application);

        this.unsentPackageService = unsentPackageService;
        this.authorizationHelper = authorizationHelper;
        this.userSession = userSession;

        var areHintsVisible = hintService.hintsVisible;
        var network = networkStateMonitor.getNetworkState();
        var auth = authorizationHelper.signInAgainRequired;

        // The arguments go in the order network, authorization, visibility to match the
        // parameters, although the locals above were read in a different order.
        combinedHintsState = new CombinedHintsState(network, auth, areHintsVisible);

        hintsToggle = new w_2<>();
        sessionUser = k_2.a(userSession.settingsFlow, null, 0L, 3);
    }

    /**
     * Sends the inverse of hintsEnabled through hintsToggle; with hintsEnabled false, the value
     * sent is true.
     */
    public final void toggleHints() {
        var value = !hintsEnabled;
        hintsToggle.k(value);
    }

    public final static class CombinedHintsState extends u_2<Boolean> {
        public final LiveData<Boolean> networkState;
        public final LiveData<Boolean> authorizationState;
        public final LiveData<Boolean> hintsVisible;

        public CombinedHintsState(LiveData<Boolean> networkState, LiveData<Boolean> authorizationState, LiveData<Boolean> areHintsVisible) {
            this.networkState = networkState;
            this.authorizationState = authorizationState;
            this.hintsVisible = areHintsVisible;

            // Each source gets its own callback that takes the changed value from the event and
            // the other two from their current values, so a change in any one input recomputes the
            // combined flag.
            this.m(networkState, b -> update(b, authorizationState.getValue(), areHintsVisible.getValue()));
            this.m(authorizationState, b -> update(networkState.getValue(), b, areHintsVisible.getValue()));
            this.m(areHintsVisible, b -> update(networkState.getValue(), authorizationState.getValue(), b));
        }

        public final void update(Boolean network, Boolean authorization, Boolean areHintsVisible) {
            // A null input counts as false, so the result is true only when all three are true;
            // network true, authorization null and visibility true gives false.
            var isEnabled = (network != null ? network : false) && (authorization != null ? authorization : false) && (areHintsVisible != null ? areHintsVisible : false);
            k(isEnabled);
        }
    }

}
