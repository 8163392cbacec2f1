/*
 * Ends an authorization attempt for MainActivity. q takes a Boolean success flag and shows a long
 * error toast when it is false, then checks the view model's auth helper and, when the auth state
 * is no longer valid, rewrites the session. It finishes by turning hints off. MainActivityObserver
 * calls it with false when no response comes from the Intent, and otherwise hands it to
 * AuthCallback.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import app.session.OrganizationOnly;
import app.session.SessionManager;
import app.session.SessionState;
import app.session.SignedOut;
import pl.fenvidor.sign.pdfsigner.R;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.MainActivityViewModel;

public final class AuthEndHandler
extends l5.j_2
implements k5.l_2 {
    public final MainActivity activity;

    public AuthEndHandler(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public Object q(Object object) {
        // The unboxing cast throws if the value is null or not a Boolean.
        if (!(Boolean) object) {
            Activity context = this.activity;
            Toast.makeText(context, context.getText(R.string.authorization_error_message), Toast.LENGTH_LONG).show();
        }
        MainActivityViewModel mainActivityViewModel = this.activity.getViewModel();
        // A valid auth state only resets signInAgainRequired to false. Otherwise the session drops to
        // organization-only when an organization was chosen, else to signed out.
        if (mainActivityViewModel.authorizationHelper.isAuthStateValid()) {
            mainActivityViewModel.authorizationHelper.signInAgainRequired.l(Boolean.FALSE);
        } else {
            SessionManager userSession = mainActivityViewModel.userSession;
            SessionState state;
            // The state is read while holding the userSession monitor, and the branch below works
            // on that one snapshot.
            synchronized (userSession) {
                state = userSession.state;
            }
            if (state instanceof OrganizationOnly) {
                // A fresh OrganizationOnly carrying the same organization is passed to setState
                // rather than the existing instance.
                mainActivityViewModel.userSession.setState(new OrganizationOnly(((OrganizationOnly) state).getOrganization()));
            } else {
                mainActivityViewModel.userSession.setState(SignedOut.signedOut);
            }
        }
        // The flag is cleared before toggleHints runs, the same set-then-call order
        // MainActivityClickListener uses when it sets the flag to true.
        mainActivityViewModel.hintsEnabled = false;
        mainActivityViewModel.toggleHints();
        return a5.l_2.a;
    }
}
