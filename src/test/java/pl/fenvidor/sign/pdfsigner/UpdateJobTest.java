/*
 * Checks the update flow with Robolectric and a local GatewayServer whose version fields are set
 * before sign-in. signInUntilUpdateDialog signs jan in and waits for a dialog with the given
 * message. One test declines an obligatory update and expects the activity to finish with no
 * ExistingOrgUnitSession left. The other accepts an optional update and runs UpdateActivity until
 * an install session exists. It then sends that session's status PendingIntent a
 * pending-user-action result, checks that the installer's confirmation screen starts, and finally
 * sends the package-replaced broadcast and reads the toast.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.UpdateActivity;
import standin.GatewayServer;

/** Jobs "check for an app update" (J7) and "download and install the update" (J8), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UpdateJobTest {

    private GatewayServer server;

    @After
    public void close() {
        if (server != null) server.close();
    }

    /** Signs jan in on a new MainActivity; returns it once the update dialog with the message is shown. */
    private static MainActivity signInUntilUpdateDialog(int message) throws Exception {
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        MainActivity activity = OnlineSignInJobTest.signInAtTheIdentityServer();
        String text = app.getString(message);
        // Any shown dialog counts if its view tree contains the message text. The string is
        // resolved once, before polling.
        assertTrue("no update dialog", OfflineSignInJobTest.await(() -> ShadowDialog.getLatestDialog() != null
                && SessionJobsTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)));
        return activity;
    }

    @Test
    public void obligatoryUpdateDeclinedClosesTheApp() throws Exception {
        server = OnlineSignInJobTest.startServer(new File("target/update-obligatory"));
        // The server reports version 5 and marks it obligatory, so the dialog shows the obligatory
        // message.
        server.versionNumber = 5;
        server.obligatoryUpdate = true;
        MainActivity activity = signInUntilUpdateDialog(R.string.obligatory_update_message);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Declining must also leave the user session in a state other than ExistingOrgUnitSession.
        assertTrue(!(((PdfSignerApplication) RuntimeEnvironment.getApplication()).userSession.state
                instanceof app.session.ExistingOrgUnitSession));
    }

    @Test
    public void downloadsTheOfferedUpdateAndHandsItToTheInstaller() throws Exception {
        server = OnlineSignInJobTest.startServer(new File("target/update"));
        server.versionNumber = 2;
        server.versionName = "2.0";
        // The APK is arbitrary bytes. Only their round trip into files/apk/update.apk is checked,
        // not that they install.
        server.apk = "PK-update-apk-2.0".getBytes(StandardCharsets.UTF_8);
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();

        // Sign in: after the tokens the version check offers the optional update.
        MainActivity activity = signInUntilUpdateDialog(R.string.optional_update_question);
        ShadowActivity shadow = shadowOf(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent update = shadow.getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());

        // The update screen downloads the APK into files/apk/update.apk and commits it to an install session.
        ActivityController<UpdateActivity> controller = Robolectric.buildActivity(UpdateActivity.class, update).setup();
        File apk = new File(app.getFilesDir(), "apk/update.apk");
        PackageInstaller installer = app.getPackageManager().getPackageInstaller();
        // Waits until the shadow installer holds a session created by this app.
        assertTrue("no install session", OfflineSignInJobTest.await(() -> !installer.getMySessions().isEmpty()));
        assertArrayEquals(server.apk, Files.readAllBytes(apk.toPath()));
        int session = installer.getMySessions().get(0).getSessionId();
        // With FLAG_NO_CREATE, getActivity returns an existing PendingIntent only if one with this
        // request code, component and action was already created; otherwise it returns null. A
        // non-null result therefore shows the update screen registered it, using the session id as
        // the request code.
        PendingIntent status = PendingIntent.getActivity(app, session,
                new Intent(app, UpdateActivity.class).setAction("pl.fenvidor.sign.pdfsigner.PACKAGE_INSTALLED"),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull("the session's status receiver is not the update screen", status);

        // The host's installer asks the user to confirm: the update screen starts the installer's own screen.
        ComponentName confirm = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter filter = new IntentFilter("android.content.pm.action.CONFIRM_INSTALL");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(confirm);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(confirm, filter);
        // Sends what the installer sends when it needs the user to confirm: the session id,
        // STATUS_PENDING_USER_ACTION, and the confirm intent as EXTRA_INTENT.
        status.send(app, 0, new Intent()
                .putExtra(PackageInstaller.EXTRA_SESSION_ID, session)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, new Intent("android.content.pm.action.CONFIRM_INSTALL")
                        .setPackage("com.android.packageinstaller")));
        // The PendingIntent starts UpdateActivity from the application. The test hands that intent
        // to the running activity through newIntent.
        Intent delivered = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), delivered.getComponent().getClassName());
        controller.newIntent(delivered);
        // UpdateActivity then starts the nested intent, which must resolve to the registered
        // confirm component.
        Intent confirmation = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull("installer not started", confirmation);
        assertEquals(confirm, confirmation.getComponent());

        // Installed: the app's receiver hears that its package was replaced.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Application updated", ShadowToast.getTextOfLatestToast());
    }
}
