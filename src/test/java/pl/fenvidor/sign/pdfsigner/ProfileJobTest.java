/*
 * Robolectric tests of the profile screen after an online sign-in against a GatewayServer that
 * serves files from a per-test folder under target/profile-job. The first test writes a roles file
 * with two units and signs in keeping unit1. It checks the profile's labels, then goes through the
 * change-unit warning and chooser, and expects the session, the stored user and the unit label to
 * move to unit2 while the running signing process ends. The second test turns on an organization
 * setting, ticks the non-biometric checkbox and expects the flag in the stored user. Both tests
 * read the app database through storedUser.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.configuration.UsersDao;
import app.model.User;
import app.session.ExistingOrgUnitSession;
import app.signing.SigningProcessState;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.ProfileFragment;
import standin.GatewayServer;

/** Jobs "view profile" (J9), "change organizational unit" (J11) and "allow non-biometric signing" (J12). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProfileJobTest {

    /**
     * Set by each test and closed after it, so a failing test still releases the server.
     */
    private GatewayServer server;

    @After
    public void close() {
        // Null when a test failed before starting the server.
        if (server != null) server.close();
    }

    private static File root(String test) {
        // Each test gets its own folder, emptied before use so files from an earlier run do not
        // end up in the served data.
        File root = new File("target/profile-job/" + test);
        OnlineSignInJobTest.deleteTree(root);
        return root;
    }

    private static <T extends DialogFragment> T shown(Fragment host, Class<T> type) {
        // Idling the main looper runs pending fragment transactions, so a dialog fragment just
        // shown by a click is attached before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Only the host's child fragments are searched, so a dialog shown through another fragment
        // manager fails here.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static User storedUser(PdfSignerApplication app) {
        UsersDao dao = pl.fenvidor.sign.pdfsigner.application.infrastructure.database.AppDatabase.Companion
                .getInstance(app).userDao();
        try {
            // runBlocking calls the DAO's suspend findUser from Java: the lambda gets the
            // continuation and passes it as the extra last argument, and the untyped result is
            // cast to User, which is null while no row for ORG1/jan exists.
            return (User) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> dao.findUser("ORG1", "jan", cont));
        } catch (InterruptedException e) {
            // The checked InterruptedException is rethrown unchecked, so callers inside await
            // lambdas need no throws clause.
            throw new AssertionError(e);
        }
    }

    private static String text(ProfileFragment profile, int id) {
        // Reads the current text of a TextView in the profile's layout; requireView throws if the
        // view is not created yet.
        return ((TextView) profile.requireView().findViewById(id)).getText().toString();
    }

    /**
     * The online sign-in of OnlineSignInJobTest for a user of two units: after the
     * browser, the app asks for the unit and the user keeps the first one (unit1).
     */
    private static MainActivity signInWithTwoUnits() throws Exception {
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        MainActivity activity = OnlineSignInJobTest.signInAtTheIdentityServer();

        // A one-element array lets the await lambda hand out the found dialog, since captured
        // locals must be effectively final.
        OrganizationFragment.OrganizationUnitDialog[] dialog = new OrganizationFragment.OrganizationUnitDialog[1];
        assertTrue("no unit choice", OfflineSignInJobTest.await(() -> {
            Fragment screen = AppStartTest.currentScreen(activity);
            if (!(screen instanceof OrganizationFragment)) return false;
            for (Fragment f : screen.getChildFragmentManager().getFragments()) {
                // Requiring a created dialog keeps requireDialog below from throwing; if several
                // fragments match, the last one is kept.
                if (f instanceof OrganizationFragment.OrganizationUnitDialog && ((DialogFragment) f).getDialog() != null) {
                    dialog[0] = (OrganizationFragment.OrganizationUnitDialog) f;
                }
            }
            return dialog[0] != null;
        }));
        ((AlertDialog) dialog[0].requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for both conditions makes sure the unit choice was applied and the documents
        // screen is shown before the caller opens the profile.
        assertTrue("no session", OfflineSignInJobTest.await(() -> app.userSession.state instanceof ExistingOrgUnitSession
                && AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
        return activity;
    }

    @Test
    public void profileShowsTheUserAndChangesTheUnitAfterTheWarning() throws Exception {
        File root = root("unit");
        server = OnlineSignInJobTest.startServer(root);
        // Each line of the roles file holds unit id, unit name and role, separated by tabs; the
        // two lines give jan unit1 and unit2, in that order.
        Files.write(new File(root, "ORG1/roles/jan").toPath(),
                "unit1\tUnit one\tROLE_POS_CONSULTANT\nunit2\tUnit two\tROLE_POS_CONSULTANT\n".getBytes(StandardCharsets.UTF_8));
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        MainActivity activity = signInWithTwoUnits();

        // J9: what the profile shows of the signed-in user.
        ProfileFragment profile = ProfilePinJobTest.openProfile(activity);
        assertEquals("Jan Kowalski", text(profile, R.id.userNameTextView));
        assertEquals("jan@example.com", text(profile, R.id.emailTextView));
        assertEquals("ORG1", text(profile, R.id.organizationTextView));
        // The unit name is awaited rather than read once, since it may be filled in after the view
        // is shown.
        assertTrue(OfflineSignInJobTest.await(() -> "Unit one".equals(text(profile, R.id.orgUnitTextView))));

        // J11: a signing process is running, as after a document has been added.
        profile.getViewModel().getSigningProcessStateHolder().assureSigningInProgress();
        View change = profile.requireView().findViewById(R.id.changeOrgUnitTextView);
        assertEquals(View.VISIBLE, change.getVisibility());
        change.performClick();
        AlertDialog warning = (AlertDialog) shown(profile, ProfileFragment.ChangeOrgUnitWarningDialogFragment.class).requireDialog();
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog chooser = (AlertDialog) shown(profile, ProfileFragment.OrgUnitDialogFragment.class).requireDialog();
        // Position 0, unit1, is checked because it is the current unit; clicking position 1
        // selects unit2, the second line of the roles file.
        assertEquals(0, chooser.getListView().getCheckedItemPosition());
        chooser.getListView().performItemClick(null, 1, 1);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The same session object is expected to stay in place with its unit updated, so it is
        // read once and then polled.
        ExistingOrgUnitSession session = (ExistingOrgUnitSession) app.userSession.state;
        assertTrue(OfflineSignInJobTest.await(() -> "unit2".equals(session.getOrgUnitId())));
        assertEquals("unit2", session.orgUnitIdFlow.getValue());
        // The change must also reach the database: the user row's currentOrgUnitId becomes unit2.
        assertTrue(OfflineSignInJobTest.await(() -> "unit2".equals(storedUser(app).currentOrgUnitId)));
        assertTrue(OfflineSignInJobTest.await(() -> "Unit two".equals(text(profile, R.id.orgUnitTextView))));
        assertFalse(profile.getViewModel().getSigningProcessStateHolder().getState() instanceof SigningProcessState);
    }

    @Test
    public void checkBoxAllowsNonBiometricSigning() throws Exception {
        File root = root("biometric");
        server = OnlineSignInJobTest.startServer(root);
        // Written before signInOnline, so the organization setting is in place for the sign-in;
        // the test then expects the checkbox to be shown.
        Files.write(new File(root, "ORG1/settings.properties").toPath(),
                "allowForcingBiometricSignatureToBeTurnedOff=true\n".getBytes(StandardCharsets.UTF_8));
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        MainActivity activity = OnlineSignInJobTest.signInOnline();
        // The user row is awaited before its flag is read, because storedUser returns null until
        // the sign-in has stored it; the flag starts as false.
        assertTrue(OfflineSignInJobTest.await(() -> storedUser(app) != null));
        assertFalse(storedUser(app).allowNotBiometricSigning);

        ProfileFragment profile = ProfilePinJobTest.openProfile(activity);
        CheckBox box = profile.requireView().findViewById(R.id.allowNotBiometricSigningCheckBox);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertFalse(box.isChecked());
        // A click toggles the box as a user would, and the new value is expected to be stored in
        // the user row.
        box.performClick();
        assertTrue(OfflineSignInJobTest.await(() -> storedUser(app).allowNotBiometricSigning));
        // The session is still expected to be an ExistingOrgUnitSession, with its offline flag
        // set.
        assertTrue(((ExistingOrgUnitSession) app.userSession.state).offline);
    }
}
