package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.configuration.UsersDao;
import app.model.User;
import app.session.ExistingOrgUnitSession;
import app.session.NewOrgUnitSession;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import pl.fenvidor.sign.pdfsigner.application.infrastructure.database.AppDatabase;
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.ProfileFragment;

/** Job "set / change PIN" from the profile (J9/J10). */
@RunWith(RobolectricTestRunner.class)
public class ProfilePinJobTest {

    /** Signs in offline as Jan/1234 and waits for the documents pager. */
    private static MainActivity signedIn(PdfSignerApplication app) throws InterruptedException {
        MainActivity activity = OfflineSignInJobTest.signInOffline("Jan", "1234");
        assertTrue(OfflineSignInJobTest.await(() -> app.userSession.state instanceof NewOrgUnitSession
                && AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
        return activity;
    }

    /** Opens the profile through the documents pager's menu item. */
    static ProfileFragment openProfile(MainActivity activity) throws InterruptedException {
        DocumentsPagerFragment pager = (DocumentsPagerFragment) AppStartTest.currentScreen(activity);
        assertTrue(pager.onOptionsItemSelected(new RoboMenuItem(R.id.action_show_profile)));
        assertTrue(OfflineSignInJobTest.await(() -> AppStartTest.currentScreen(activity) instanceof ProfileFragment));
        return (ProfileFragment) AppStartTest.currentScreen(activity);
    }

    /** Opens the profile from the documents pager and its PIN dialog; the PIN entry is shown. */
    private static AlertDialog openPinDialog(MainActivity activity) throws InterruptedException {
        ProfileFragment profile = openProfile(activity);
        View changePin = profile.requireView().findViewById(R.id.changePinTextView);
        assertEquals(View.VISIBLE, changePin.getVisibility());
        changePin.performClick();
        return (AlertDialog) PackageJobTest.dialog(profile, ProfileFragment.PinDialogFragment.class).requireDialog();
    }

    /** Sets {@code pin} as the PIN of jan in ORG1 from the profile, as the user does, and waits until it is stored. */
    static void setPin(MainActivity activity, String pin) throws InterruptedException {
        AlertDialog alert = openPinDialog(activity);
        ((EditText) alert.findViewById(R.id.pinEditText)).setText(pin);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PdfSignerApplication app = (PdfSignerApplication) activity.getApplication();
        assertTrue(OfflineSignInJobTest.await(() -> pin.equals(storedPin(app))));
    }

    private static String storedPin(PdfSignerApplication app) {
        UsersDao dao = AppDatabase.Companion.getInstance(app).userDao();
        try {
            User user = (User) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> dao.findUser("ORG1", "jan", cont));
            return user.pin;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void newPinIsStoredAndShortPinCannotBeConfirmed() throws Exception {
        PdfSignerApplication app = OfflineSignInJobTest.seed();
        MainActivity activity = signedIn(app);
        // The PIN entry is offered only in an online session (ExistingOrgUnitSession) with the PIN
        // option of the organization's settings on. The online sign-in needs the server, so its
        // result is put in place the way OrganizationViewModel builds it.
        NewOrgUnitSession offline = (NewOrgUnitSession) app.userSession.state;
        ExistingOrgUnitSession online = new ExistingOrgUnitSession(offline.getOrganization(), offline.getLogin(),
                offline.name, null, offline.getOrgUnitId(), offline.orgUnits);
        online.email = offline.email;
        app.userSession.state = online;
        app.userSession.settings.offlineModeEnabled = true;

        AlertDialog alert = openPinDialog(activity);
        EditText pin = alert.findViewById(R.id.pinEditText);

        // Error path: fewer than four characters keep OK disabled.
        pin.setText("123");
        assertFalse(alert.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());

        pin.setText("5678");
        assertTrue(alert.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(OfflineSignInJobTest.await(() -> "5678".equals(storedPin(app))));
        assertEquals(app.getString(R.string.pin_changed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineSessionDoesNotOfferThePinChange() throws Exception {
        PdfSignerApplication app = OfflineSignInJobTest.seed();
        MainActivity activity = signedIn(app);
        app.userSession.settings.offlineModeEnabled = true;
        ProfileFragment profile = openProfile(activity);
        assertEquals(View.GONE, profile.requireView().findViewById(R.id.changePinTextView).getVisibility());
        assertEquals("1234", storedPin(app));
    }
}
