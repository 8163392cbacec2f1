/*
 * Robolectric tests of the app's start. With no stored organization the session is signed out and
 * MainActivity's navigation host shows the organization screen. With an organization stored in the
 * preferences file, starting the app again restores it and the session holds only the
 * organization.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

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

/** The program start: the application builds its graph, MainActivity shows the organization screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static Fragment currentScreen(MainActivity activity) {
        // Idling the main looper first lets pending navigation and fragment transactions finish,
        // so the fragment read below is the one really shown.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The navigation host's child manager marks its current destination as the primary
        // navigation fragment.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void startsOnTheOrganizationScreenWithoutAStoredOrganization() {
        PdfSignerApplication app = NewProcess.startApp(null);
        assertTrue(app.userSession.state instanceof SignedOut);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(currentScreen(activity) instanceof OrganizationFragment);
    }

    @Test
    public void restoresTheStoredOrganizationWhenTheAppStartsAgain() {
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        // commit, unlike apply, writes synchronously, so the value is in place when the app starts
        // again on the next line.
        app.getSharedPreferences("pl.fenvidor.sign.pdfsigner.PREFERENCES_FILE", Context.MODE_PRIVATE)
                .edit().putString("organization", "org1").commit();
        // Reruns the application's start so it reads the preference just written.
        NewProcess.startApp(null);
        assertEquals("org1", app.userSession.getOrganization());
        assertTrue(app.userSession.state instanceof OrganizationOnly);
    }
}
