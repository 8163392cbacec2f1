/*
 * Drives the organization dialog that a fresh start shows and checks what a confirmed entry leaves
 * behind. enterOrganization starts a new process with no server, builds MainActivity, finds the
 * OrganizationInputDialog among the organization screen's child fragments, types the text and
 * presses OK. The two tests then read the stored value from the app's shared preferences and the
 * state of app.userSession. A non-empty entry is stored trimmed and upper-cased and restarts the
 * screen, while an empty entry is stored as an empty string and leaves the user signed out.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.session.OrganizationOnly;
import app.session.SignedOut;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment;

/** Job "choose organization": type it in the organization dialog and press OK. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationJobTest {

    /** Starts MainActivity, types {@code text} into the organization dialog it shows and presses OK. */
    private static MainActivity enterOrganization(String text) {
        NewProcess.startApp(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrganizationFragment screen = (OrganizationFragment) AppStartTest.currentScreen(activity);
        // Stays null if the screen holds no OrganizationInputDialog, so the requireDialog call
        // below then fails with a NullPointerException instead of an assertion message.
        OrganizationFragment.OrganizationInputDialog dialog = null;
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof OrganizationFragment.OrganizationInputDialog) {
                dialog = (OrganizationFragment.OrganizationInputDialog) f;
            }
        }
        AlertDialog alert = (AlertDialog) dialog.requireDialog();
        ((EditText) alert.findViewById(R.id.organizationEditText)).setText(text);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the OK click posted to the main looper (storing the organization,
        // finishing and restarting the activity) before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String storedOrganization(PdfSignerApplication app) {
        return app.getSharedPreferences("pl.fenvidor.sign.pdfsigner.PREFERENCES_FILE", Context.MODE_PRIVATE)
                .getString("organization", null);
    }

    @Test
    public void confirmedOrganizationIsStoredAndTheScreenRestarts() {
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        MainActivity activity = enterOrganization(" acme ");
        // The typed " acme " comes back as "ACME": the app trims the entry and upper-cases it
        // before storing it.
        assertEquals("ACME", storedOrganization(app));
        assertEquals("ACME", app.userSession.getOrganization());
        assertTrue(app.userSession.state instanceof OrganizationOnly);
        // A confirmed organization finishes the current activity and starts a new MainActivity,
        // which is how the screen restarts.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrganizationLeavesTheUserSignedOutAndAsksAgain() {
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        enterOrganization("");
        // An empty entry is still written, so the lookup returns "" and not the null default of
        // storedOrganization.
        assertEquals("", storedOrganization(app));
        assertTrue(app.userSession.state instanceof SignedOut);
        // The restarted screen asks for the organization again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrganizationFragment screen = (OrganizationFragment) AppStartTest.currentScreen(again);
        assertTrue(screen.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof OrganizationFragment.OrganizationInputDialog));
    }
}
