package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.configuration.ConfigurationDao;
import app.configuration.UsersDao;
import app.model.Configuration;
import app.model.User;
import app.session.NewOrgUnitSession;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import pl.fenvidor.sign.pdfsigner.application.infrastructure.database.AppDatabase;
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment;
import standin.GatewayServer;

/** Job "sign in offline with login and PIN" (J3). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OfflineSignInJobTest {

    /**
     * Stores organization ORG1 (its settings allow offline work) and its user "jan" with PIN 1234, the way the
     * app writes them, and starts the app.
     */
    static PdfSignerApplication seed() throws InterruptedException {
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("pl.fenvidor.sign.pdfsigner.PREFERENCES_FILE", Context.MODE_PRIVATE)
                .edit().putString("organization", "ORG1").commit();
        setOfflineModeEnabled(app, "true");
        NewProcess.startApp(null);
        UsersDao dao = AppDatabase.Companion.getInstance(app).userDao();
        User user = new User("ORG1", "Jan", "Jan Kowalski", "jan@example.com", "unit1", null, false);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> dao.insertUserOrUpdateNameAndEmailAndOrgUnit(user, cont));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> dao.changePin("ORG1", "Jan", "1234", cont));
        return app;
    }

    /** Stores ORG1's organization-level setting offlineModeEnabled, as a sign-in stores it. */
    static void setOfflineModeEnabled(PdfSignerApplication app, String value) throws InterruptedException {
        ConfigurationDao dao = AppDatabase.Companion.getInstance(app).configurationDao();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.deleteByPackage("ORG1", cont));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                dao.insert(new Configuration(null, "ORG1", null, null, "offlineModeEnabled", value), cont));
    }

    /** Starts the app and signs in offline from the organization screen (see below). */
    static MainActivity signInOffline(String login, String pin) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        signInOffline(activity, login, pin);
        return activity;
    }

    /** Enters login and PIN in the offline sign-in dialog (see below) and presses OK. */
    static void signInOffline(MainActivity activity, String login, String pin) throws InterruptedException {
        AlertDialog alert = openOfflineDialog(activity);
        ((EditText) alert.findViewById(R.id.loginEditText)).setText(login);
        ((EditText) alert.findViewById(R.id.pinEditText)).setText(pin);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits until the organization screen shows "Continue offline", taps it; returns the offline sign-in dialog. */
    private static AlertDialog openOfflineDialog(MainActivity activity) throws InterruptedException {
        OrganizationFragment screen = (OrganizationFragment) AppStartTest.currentScreen(activity);
        View button = screen.requireView().findViewById(R.id.continueWorkOfflineButton);
        assertTrue("no Continue offline", await(() -> button.getVisibility() == View.VISIBLE && button.isEnabled()));
        button.performClick();
        return (AlertDialog) PackageJobTest.dialog(screen, OrganizationFragment.OfflineSignInDialog.class).requireDialog();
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

    /**
     * A user of an organization whose settings allow offline work signs in online and sets a PIN in the
     * profile; the app is left, the server stops, the device goes offline, and the app starts again.
     */
    @Test
    public void afterAnOnlineSignInWithAPinTheUserSignsInOffline() throws Exception {
        File root = new File("target/offline-sign-in");
        OnlineSignInJobTest.deleteTree(root);
        new File(root, "ORG1").mkdirs();
        Files.write(new File(root, "ORG1/settings.properties").toPath(), "offlineModeEnabled=true\n".getBytes(StandardCharsets.UTF_8));
        GatewayServer server = OnlineSignInJobTest.startServer(root);
        try {
            MainActivity online = OnlineSignInJobTest.signInOnline();
            ProfilePinJobTest.setPin(online, "1234");
            online.finish();
            server.stop();
            PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
            ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
            shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
            NewProcess.start();
            app.onCreate();

            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            signInOffline(activity, "jan", "9999");
            String refused = app.getString(R.string.invalid_login_or_pin);
            assertTrue(await(() -> refused.equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(AppStartTest.currentScreen(activity) instanceof OrganizationFragment);

            signInOffline(activity, "jan", "1234");
            assertTrue(await(() -> app.userSession.state instanceof NewOrgUnitSession
                    && AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
            NewOrgUnitSession session = (NewOrgUnitSession) app.userSession.state;
            assertEquals("jan", session.getLogin());
            assertEquals("unit1", session.getOrgUnitId());
        } finally {
            server.close();
        }
    }

    /**
     * Error paths: OK with an empty login and PIN cancels, and so does the dialog's Cancel; "Continue offline"
     * shows again at once and the sign-in goes on.
     */
    @Test
    public void anEmptyLoginOrCancelBringsTheOfflineButtonBack() throws Exception {
        PdfSignerApplication app = seed();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        signInOffline(activity, "", "");
        OrganizationFragment screen = (OrganizationFragment) AppStartTest.currentScreen(activity);
        View button = screen.requireView().findViewById(R.id.continueWorkOfflineButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        openOfflineDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, button.getVisibility());
        signInOffline(activity, "Jan", "1234");
        assertTrue(await(() -> app.userSession.state instanceof NewOrgUnitSession));
    }

    /** An organization whose settings turn offline work off shows no "Continue offline". */
    @Test
    public void offlineModeDisabledHidesContinueOffline() throws Exception {
        PdfSignerApplication app = seed();
        // The seeded start's load of the settings lands before the second start's, or it could overwrite it.
        assertTrue(await(() -> app.userSession.settings.offlineModeEnabled));
        setOfflineModeEnabled(app, "false");
        NewProcess.startApp(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = AppStartTest.currentScreen(activity).requireView().findViewById(R.id.continueWorkOfflineButton);
        assertTrue(await(() -> !app.userSession.settings.offlineModeEnabled && button.getVisibility() != View.VISIBLE));
    }
}
