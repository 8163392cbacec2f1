/*
 * Robolectric tests of switching the deployment environment on the organization screen.
 * chooseEnvironment opens the toolbar item, finds the environment dialog among the screen's child
 * fragments, clicks a list position and confirms with OK. The first test switches to position 1
 * and back to 0 and checks that the session's base URL, authorization URL and environment follow
 * each choice. The second starts a test server, switches to an environment whose server can't be
 * reached, and checks that a sign-in tap only repeats the failure toast and starts no activity for
 * a result.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.session.SessionManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel;
import standin.GatewayServer;

/** Job: on the organization screen the user switches the deployment environment from the toolbar menu. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EnvironmentJobTest {

    /** Opens the environment item of the organization toolbar, picks the item at position and presses OK. */
    private static void chooseEnvironment(OrganizationFragment screen, int position) {
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        // performIdentifierAction returns true only when the item's click was handled.
        assertTrue(toolbar.getMenu().findItem(R.id.menu_environment).isVisible());
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_environment, 0));
        // Idling lets the dialog fragment's transaction commit before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = null;
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            // The last matching fragment wins; if none is found, shown stays null and
            // requireDialog below throws.
            if (f instanceof OrganizationFragment.EnvironmentDialog) shown = (DialogFragment) f;
        }
        AlertDialog dialog = (AlertDialog) shown.requireDialog();
        ListView list = dialog.getListView();
        // A null row view is passed; the position serves as both the position and the row id.
        list.performItemClick(null, position, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after OK lets the session take the new environment before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchesBetweenProdAndDev() throws Exception {
        // Only the session is kept: it is the object whose URLs and environment the switches
        // rewrite.
        SessionManager session = OfflineSignInJobTest.seed().userSession;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrganizationFragment screen = (OrganizationFragment) AppStartTest.currentScreen(activity);

        // Position 1 is the DEV entry and position 0 the PROD entry, as the assertions after each
        // switch require.
        chooseEnvironment(screen, 1);
        assertEquals("https://dev.example/plgateway", session.baseUrl);
        assertEquals("https://dev.example/auth/realms/TENANT", session.authUrl);
        assertEquals(OrganizationViewModel.BuildFlavor.DEV, session.environment);

        chooseEnvironment(screen, 0);
        assertEquals("https://prod.example/plgateway", session.baseUrl);
        assertEquals("https://prod.example/auth/realms/TENANT", session.authUrl);
        assertEquals(OrganizationViewModel.BuildFlavor.PROD, session.environment);
    }

    /** After a switch to an environment whose server can't be reached, "Sign in" starts no authorization anywhere. */
    @Test
    public void signInAfterASwitchToAnUnreachableEnvironmentStartsNoAuthorization() throws Exception {
        GatewayServer server = OnlineSignInJobTest.startServer(new File("target/environment-switch"));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            OrganizationFragment screen = (OrganizationFragment) AppStartTest.currentScreen(activity);
            View signIn = screen.requireView().findViewById(R.id.signInButton);
            // The enabled button is taken as the sign that the server's identity data has loaded,
            // so the later failure comes from the switch alone.
            assertTrue("stand-in's identity server not loaded", OfflineSignInJobTest.await(signIn::isEnabled));

            // After the switch the session no longer points at the running server, so loading the
            // organization fails and a toast reports it.
            chooseEnvironment(screen, 1);
            String failed = activity.getString(R.string.load_organization_authorization_info_error);
            assertTrue(OfflineSignInJobTest.await(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
            // The count before the tap lets the next wait tell a new failure toast from the one
            // already shown.
            int toasts = ShadowToast.shownToastCount();
            signIn.performClick();
            // The tap loads the organization again, which fails again; no browser is opened.
            assertTrue(OfflineSignInJobTest.await(() -> ShadowToast.shownToastCount() > toasts
                    && failed.equals(ShadowToast.getTextOfLatestToast())));
            // No activity was started for a result, so no authorization flow began.
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
        } finally {
            server.close();
        }
    }
}
