package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.configuration.UsersDao;
import app.model.User;
import app.session.NewOrgUnitSession;
import app.session.OrganizationOnly;

import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import pl.fenvidor.sign.pdfsigner.application.infrastructure.database.AppDatabase;
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment;

/** Job "sign in offline with login and PIN" (J3). */
@RunWith(RobolectricTestRunner.class)
public class OfflineSignInJobTest {

    /** Stores organization ORG1 and its user "jan" with PIN 1234, the way the app writes them. */
    static PdfSignerApplication seed() throws InterruptedException {
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("pl.fenvidor.sign.pdfsigner.PREFERENCES_FILE", Context.MODE_PRIVATE)
                .edit().putString("organization", "ORG1").commit();
        NewProcess.startApp(null);
        UsersDao dao = AppDatabase.Companion.getInstance(app).userDao();
        User user = new User("ORG1", "Jan", "Jan Kowalski", "jan@example.com", "unit1", null, false);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> dao.insertUserOrUpdateNameAndEmailAndOrgUnit(user, cont));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> dao.changePin("ORG1", "Jan", "1234", cont));
        return app;
    }

    /** Opens the offline sign-in dialog from the organization screen, enters login and PIN, presses OK. */
    static MainActivity signInOffline(String login, String pin) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrganizationFragment screen = (OrganizationFragment) AppStartTest.currentScreen(activity);
        screen.requireView().findViewById(R.id.continueWorkOfflineButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OrganizationFragment.OfflineSignInDialog dialog = null;
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof OrganizationFragment.OfflineSignInDialog) {
                dialog = (OrganizationFragment.OfflineSignInDialog) f;
            }
        }
        AlertDialog alert = (AlertDialog) dialog.requireDialog();
        ((EditText) alert.findViewById(R.id.loginEditText)).setText(login);
        ((EditText) alert.findViewById(R.id.pinEditText)).setText(pin);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return activity;
    }

    /** Runs the main looper until {@code done} holds, at most about 30 s (a loaded machine is slow). */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void rightPinStartsAnOfflineSessionAndOpensTheDocuments() throws Exception {
        PdfSignerApplication app = seed();
        MainActivity activity = signInOffline("Jan", "1234");
        assertTrue(await(() -> app.userSession.state instanceof NewOrgUnitSession
                && AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
        NewOrgUnitSession session = (NewOrgUnitSession) app.userSession.state;
        assertEquals("ORG1", session.getOrganization());
        assertEquals("jan", session.getLogin());
        assertEquals("unit1", session.getOrgUnitId());
        assertEquals("jan@example.com", session.email);
    }

    @Test
    public void wrongPinShowsInvalidLoginOrPinAndKeepsTheUserOnTheScreen() throws Exception {
        PdfSignerApplication app = seed();
        MainActivity activity = signInOffline("Jan", "9999");
        String expected = app.getString(R.string.invalid_login_or_pin);
        assertTrue(await(() -> expected.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(app.userSession.state instanceof OrganizationOnly);
        assertTrue(AppStartTest.currentScreen(activity) instanceof OrganizationFragment);
    }
}
