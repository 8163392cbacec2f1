package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel;

/** Job: on the organization screen the user switches the deployment environment from the toolbar menu. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentJobTest {

    /** Opens the environment item of the organization toolbar, picks the item at position and presses OK. */
    private static void chooseEnvironment(OrganizationFragment screen, int position) {
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_environment, 0));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = null;
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof OrganizationFragment.EnvironmentDialog) shown = (DialogFragment) f;
        }
        AlertDialog dialog = (AlertDialog) shown.requireDialog();
        ListView list = dialog.getListView();
        list.performItemClick(null, position, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchesBetweenProdAndDev() {
        SessionManager session = NewProcess.startApp(null).userSession;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrganizationFragment screen = (OrganizationFragment) AppStartTest.currentScreen(activity);

        chooseEnvironment(screen, 1);
        assertEquals("https://dev.example/plgateway", session.baseUrl);
        assertEquals("https://dev.example/auth/realms/TENANT", session.authUrl);
        assertEquals(OrganizationViewModel.BuildFlavor.DEV, session.environment);

        chooseEnvironment(screen, 0);
        assertEquals("https://prod.example/plgateway", session.baseUrl);
        assertEquals("https://prod.example/auth/realms/TENANT", session.authUrl);
        assertEquals(OrganizationViewModel.BuildFlavor.PROD, session.environment);
    }
}
