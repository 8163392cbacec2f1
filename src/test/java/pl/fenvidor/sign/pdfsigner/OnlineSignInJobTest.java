package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.session.ExistingOrgUnitSession;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import standin.GatewayServer;

/**
 * Job "sign in online with the identity server" (J2), against the server stand-in. The JDK's TLS
 * talks to the stand-in, so Robolectric's Conscrypt provider stays off.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OnlineSignInJobTest {

    private GatewayServer server;

    @After
    public void close() {
        if (server != null) server.close();
    }

    /** Removes a folder left by an earlier run, with all it holds. */
    static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }

    /**
     * A server for ORG1 whose user "jan" is a consultant of unit1, trusted by this process, with the
     * device online, the installed app signed (AppAuth's check of the app's own BrowserActivity) and
     * ORG1 stored as the organization.
     */
    static GatewayServer startServer(File root) throws Exception {
        NewProcess.start();
        File roles = new File(root, "ORG1/roles");
        roles.mkdirs();
        Files.write(new File(roles, "jan").toPath(), "unit1\tUnit one\tROLE_POS_CONSULTANT\n".getBytes(StandardCharsets.UTF_8));
        GatewayServer server = new GatewayServer(root);
        server.addAccount(new GatewayServer.Account("jan", "secret", "jan@example.com", "Jan Kowalski"));
        server.trustInThisProcess();

        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("00")};
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        app.getSharedPreferences("pl.fenvidor.sign.pdfsigner.PREFERENCES_FILE", Context.MODE_PRIVATE)
                .edit().putString("organization", "ORG1").commit();
        NewProcess.startApp(server);
        return server;
    }

    /**
     * Plays the browser for an authorization intent the app started: the identity server signs
     * {@code login} in; returns the redirect as AuthorizationManagementActivity hands it back.
     */
    static Intent playBrowser(Intent auth, String login) throws Exception {
        assertEquals("net.openid.appauth.AuthorizationManagementActivity", auth.getComponent().getClassName());
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(auth.getStringExtra("authRequest"));
        Intent browser = auth.getParcelableExtra("authIntent");
        URL url = new URL(browser.getData().buildUpon().appendQueryParameter("username", login).build().toString());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setInstanceFollowRedirects(false);
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        assertNotNull(location);
        return new AuthorizationResponse.Builder(request).fromUri(Uri.parse(location)).build().toIntent();
    }

    /** Taps "sign in" on the organization screen once; returns the authorization intent the app starts. */
    static Intent tapSignIn(MainActivity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // "Sign in" is enabled once the identity server's configuration and the browser tab are ready.
        View signIn = AppStartTest.currentScreen(activity).requireView().findViewById(R.id.signInButton);
        assertTrue("sign-in not enabled", OfflineSignInJobTest.await(signIn::isEnabled));
        signIn.performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        assertTrue("no authorization intent", OfflineSignInJobTest.await(() -> {
            started[0] = shadow.getNextStartedActivityForResult();
            return started[0] != null;
        }));
        return started[0].intent;
    }

    /**
     * Starts the app, taps "sign in", plays the browser for "jan" and hands the redirect back as the
     * sign-in launcher's result.
     */
    static MainActivity signInAtTheIdentityServer() throws Exception {
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent auth = tapSignIn(activity);
        assertEquals(app.getPackageName(), ((Intent) auth.getParcelableExtra("authIntent")).getPackage());
        shadowOf(activity).receiveResult(auth, Activity.RESULT_OK, playBrowser(auth, "jan"));
        return activity;
    }

    /** The online sign-in of "jan": returns the activity once the session is there and the documents are shown. */
    static MainActivity signInOnline() throws Exception {
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        MainActivity activity = signInAtTheIdentityServer();
        assertTrue("no session", OfflineSignInJobTest.await(() -> app.userSession.state instanceof ExistingOrgUnitSession
                && AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
        return activity;
    }

    @Test
    public void signsInWithTheIdentityServerAndOpensTheDocuments() throws Exception {
        server = startServer(new File("target/online-sign-in"));
        signInOnline();
        ExistingOrgUnitSession session = (ExistingOrgUnitSession)
                ((PdfSignerApplication) RuntimeEnvironment.getApplication()).userSession.state;
        assertEquals("jan", session.getLogin());
        assertEquals("unit1", session.getOrgUnitId());
    }

    /** A blank style in the organization's settings is passed over, and the settings after it still apply. */
    @Test
    public void aBlankStyleDoesNotStopTheSettings() throws Exception {
        File root = new File("target/online-sign-in-blank-style");
        deleteTree(root);
        new File(root, "ORG1").mkdirs();
        Files.write(new File(root, "ORG1/settings.properties").toPath(),
                "style=\napplicationTitle=Podpis\n".getBytes(StandardCharsets.UTF_8));
        server = startServer(root);
        signInOnline();
        assertEquals("Podpis", ((PdfSignerApplication) RuntimeEnvironment.getApplication()).userSession.settings.appName);
    }

    /**
     * Error path: the user's roles cannot be read after the identity server signed them in; the
     * network error shows and the screen leaves its sign-in state ("Continue offline" and the
     * environment item come back).
     */
    @Test
    public void aFailedRolesFetchEndsTheSignInState() throws Exception {
        File root = new File("target/online-sign-in-roles-failure");
        deleteTree(root);
        // Stored before the start, so the organization's settings show "Continue offline".
        OfflineSignInJobTest.setOfflineModeEnabled((PdfSignerApplication) RuntimeEnvironment.getApplication(), "true");
        server = startServer(root);
        // Bytes that are not UTF-8 make the server fail the user call.
        Files.write(new File(root, "ORG1/roles/jan").toPath(), new byte[] {(byte) 0xff});
        MainActivity activity = signInAtTheIdentityServer();
        String error = activity.getString(R.string.network_error_message);
        assertTrue(OfflineSignInJobTest.await(() -> error.equals(ShadowToast.getTextOfLatestToast())));
        View screen = AppStartTest.currentScreen(activity).requireView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.continueWorkOfflineButton).getVisibility());
        assertTrue(((Toolbar) screen.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.menu_environment).isVisible());
    }

    /** Error path: the server is down as the app starts; once it is back, "Sign in" loads the organization again. */
    @Test
    public void signInAfterAFailedLoadReachesTheIdentityServer() throws Exception {
        server = startServer(new File("target/online-sign-in-retry"));
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View signIn = AppStartTest.currentScreen(activity).requireView().findViewById(R.id.signInButton);
        assertTrue("sign-in not enabled after the failed load", OfflineSignInJobTest.await(signIn::isEnabled));
        server.start();
        Intent auth = tapSignIn(activity);
        shadowOf(activity).receiveResult(auth, Activity.RESULT_OK, playBrowser(auth, "jan"));
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        assertTrue(OfflineSignInJobTest.await(() -> app.userSession.state instanceof ExistingOrgUnitSession));
    }
}
