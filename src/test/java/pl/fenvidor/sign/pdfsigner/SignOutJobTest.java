/*
 * Checks signing out from the profile screen after an offline sign-in, both directly when nothing
 * is being signed and through a warning dialog confirmed with yes while a signing process runs.
 * openProfile waits for a unit session on the documents pager and then opens the profile through
 * its options item; assertSignedOut checks that the session drops back to the organization alone,
 * the unit is cleared and MainActivity is started again.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.session.NewOrgUnitSession;
import app.session.OrganizationOnly;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.ProfileFragment;

/** Job "sign out" from the profile (J13). */
@RunWith(RobolectricTestRunner.class)
public class SignOutJobTest {

    private static ProfileFragment openProfile(PdfSignerApplication app, MainActivity activity)
            throws InterruptedException {
        // Offline sign-in ends in a NewOrgUnitSession shown on the documents pager; both are
        // awaited before the menu item is fired.
        assertTrue(OfflineSignInJobTest.await(() -> app.userSession.state instanceof NewOrgUnitSession
                && AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
        DocumentsPagerFragment pager = (DocumentsPagerFragment) AppStartTest.currentScreen(activity);
        // A RoboMenuItem carrying the profile id is passed straight to the pager's handler,
        // without building a menu; true means it was handled.
        assertTrue(pager.onOptionsItemSelected(new RoboMenuItem(R.id.action_show_profile)));
        assertTrue(OfflineSignInJobTest.await(() -> AppStartTest.currentScreen(activity) instanceof ProfileFragment));
        return (ProfileFragment) AppStartTest.currentScreen(activity);
    }

    /** Session falls back to the organization, unit cleared, activity finished, MainActivity started. */
    private static void assertSignedOut(PdfSignerApplication app, MainActivity activity) throws InterruptedException {
        assertTrue(OfflineSignInJobTest.await(() -> app.userSession.state instanceof OrganizationOnly));
        // The organization of the seeded data must survive the sign-out.
        assertEquals("ORG1", ((OrganizationOnly) app.userSession.state).getOrganization());
        assertNull(app.userSession.orgUnitId);
        assertTrue(activity.isFinishing());
        // The restart is seen as the next intent the shadow recorded.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signOutWithoutSigningGoesBackToTheOrganization() throws Exception {
        PdfSignerApplication app = OfflineSignInJobTest.seed();
        MainActivity activity = OfflineSignInJobTest.signInOffline("Jan", "1234");
        ProfileFragment profile = openProfile(app, activity);
        profile.requireView().findViewById(R.id.signOutTextView).performClick();
        assertSignedOut(app, activity);
    }

    @Test
    public void signOutDuringSigningAsksFirstAndYesSignsOut() throws Exception {
        PdfSignerApplication app = OfflineSignInJobTest.seed();
        MainActivity activity = OfflineSignInJobTest.signInOffline("Jan", "1234");
        ProfileFragment profile = openProfile(app, activity);
        // A signing process is running, as after a document has been added.
        profile.getViewModel().getSigningProcessStateHolder().assureSigningInProgress();
        profile.requireView().findViewById(R.id.signOutTextView).performClick();
        // Idling lets the dialog fragment be added before the child fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ProfileFragment.SignOutWarningDialogFragment dialog = null;
        for (Fragment f : profile.getChildFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment.SignOutWarningDialogFragment) {
                dialog = (ProfileFragment.SignOutWarningDialogFragment) f;
            }
        }
        assertNotNull(dialog);
        // Until the warning is confirmed, the session is unchanged.
        assertTrue(app.userSession.state instanceof NewOrgUnitSession);
        ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertSignedOut(app, activity);
        // Confirming also ends the signing process.
        assertFalse(profile.getViewModel().getSigningProcessStateHolder().getState()
                instanceof app.signing.SigningProcessState);
    }
}
