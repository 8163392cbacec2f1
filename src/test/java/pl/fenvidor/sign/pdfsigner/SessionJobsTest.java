/*
 * Drives MainActivity under Robolectric against a local GatewayServer to check session jobs:
 * signing in again after the server ends the session, refusing a different account on that
 * sign-in, the token expiry dialog, leaving the app, refusing a user without a consultant unit,
 * and signing in through the app's own BrowserActivity. The helpers build on each other:
 * signedInThenRevoked signs in, revokes on the server and reloads through pullToRefresh until the
 * banner shows, and signInAgain then answers the authorization as a browser would. Each test that
 * starts a server keeps it in the server field, so the @After method closes it even when an
 * assertion fails.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.UserDocumentsFragment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import pl.fenvidor.sign.pdfsigner.application.ui.BrowserActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import standin.GatewayServer;

/** Account and session jobs against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SessionJobsTest {

    /**
     * Set by each test that starts a server; it stays null for tests that start none, and close
     * skips it then.
     */
    private GatewayServer server;

    @After
    public void close() {
        if (server != null) server.close();
    }

    /** The user pulls the user documents list down: the page's refresh listener reloads it from the gateway. */
    private static View pullToRefresh(MainActivity activity) throws Exception {
        // The cast assumes the signed-in screen is the documents pager; any other screen fails the
        // test here.
        DocumentsPagerFragment pager = (DocumentsPagerFragment) AppStartTest.currentScreen(activity);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) pager.requireView()
                .findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_user_documents);
        // A one-element array lets the polling lambda hand the page back, since a lambda may only
        // capture effectively final locals.
        Fragment[] page = new Fragment[1];
        assertTrue(OfflineSignInJobTest.await(() -> {
            // Keeps a UserDocumentsFragment only once its view exists; the tab switch may attach
            // it on a later main-loop pass, so the check is retried through await.
            for (Fragment f : pager.getChildFragmentManager().getFragments()) if (f instanceof UserDocumentsFragment && f.getView() != null) page[0] = f;
            return page[0] != null;
        }));
        SwipeRefreshLayout layout = page[0].requireView().findViewById(R.id.swipeRefreshLayout);
        // The listener is read from SwipeRefreshLayout's private mListener field by reflection, so
        // onRefresh runs exactly as a pull would trigger it without simulating the gesture;
        // getDeclaredField throws NoSuchFieldException if the library has no field of that name.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // Returned so callers can search the reloaded list with shows.
        return page[0].requireView();
    }

    /** Whether a shown text view under the view carries the text. */
    static boolean shows(View view, String text) {
        // A hidden or gone view hides its whole subtree, even children that are themselves marked
        // visible.
        if (view.getVisibility() != View.VISIBLE) return false;
        // contentEquals compares characters of any CharSequence, so styled text still matches
        // plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            // Depth-first search that stops at the first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Signed in as jan with short-lived access tokens; the server then ends the session, and a reload shows the banner. */
    private MainActivity signedInThenRevoked(String folder) throws Exception {
        // Each caller passes its own folder, so the document trees of different tests do not mix.
        server = OnlineSignInJobTest.startServer(new File(folder));
        // A second account exists so signInAgain can log in as someone other than the first user.
        server.addAccount(new GatewayServer.Account("ola", "secret", "ola@example.com", "Ola Nowak"));
        server.accessTokenSeconds = 30;
        MainActivity activity = OnlineSignInJobTest.signInOnline();
        View banner = activity.findViewById(R.id.signInConstraintLayout);
        // The banner must start hidden, or the later wait for VISIBLE would prove nothing.
        assertEquals(View.GONE, banner.getVisibility());
        // Ends every session of the first account on the server; the app only finds out when it
        // next calls the gateway, which the pull-to-refresh causes.
        server.revokeAll("jan");
        pullToRefresh(activity);
        // await yields a boolean rather than throwing, so assertTrue turns a timeout into a
        // failure with this message.
        assertTrue("no sign-in banner", OfflineSignInJobTest.await(() -> banner.getVisibility() == View.VISIBLE));
        return activity;
    }

    /** Taps "sign in again" and plays the browser for the login; returns once the result is handed back. */
    private static void signInAgain(MainActivity activity, String login) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.signInAgainButton).performClick();
        // The button must start authorization for a result; the shadow records that intent instead
        // of launching anything.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertNotNull("sign-in again starts no authorization", started);
        // playBrowser produces the result a browser would after the given login, and receiveResult
        // delivers it to the activity as if the authorization activity had finished with
        // RESULT_OK.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, OnlineSignInJobTest.playBrowser(started.intent, login));
    }

    @Test
    public void signsInAgainAfterTheSessionEnded() throws Exception {
        // Each test uses its own server folder.
        MainActivity activity = signedInThenRevoked("target/sign-in-again");
        View banner = activity.findViewById(R.id.signInConstraintLayout);
        signInAgain(activity, "jan");
        // Success is the banner going back to GONE.
        assertTrue("banner stays", OfflineSignInJobTest.await(() -> banner.getVisibility() == View.GONE));
        // The new tokens reach the gateway again: a document put there since shows after a reload.
        File docs = new File("target/sign-in-again/ORG1/users/jan");
        docs.mkdirs();
        // Written only after the new sign-in, so it can appear only if the refresh reached the
        // gateway with the new tokens.
        TestPdfs.formPdf(docs, "after.pdf", 1);
        View page = pullToRefresh(activity);
        assertTrue("list not reloaded", OfflineSignInJobTest.await(() -> shows(page, "after.pdf")));
    }

    @Test
    public void signingInAgainWithAnotherAccountIsRefused() throws Exception {
        MainActivity activity = signedInThenRevoked("target/sign-in-again-other");
        // Logs in as the second account while the ended session belonged to the first.
        signInAgain(activity, "ola");
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        // showedToast matches any toast shown so far, while the next line checks the latest one,
        // so the same-account message must come first and the authorization error last.
        assertTrue(OfflineSignInJobTest.await(() -> ShadowToast.showedToast(app.getString(R.string.sign_in_the_same_account))));
        assertEquals(app.getString(R.string.authorization_error_message), ShadowToast.getTextOfLatestToast());
        // The refused sign-in ends the session: jan's tokens are no longer valid.
        assertFalse(app.userSession.state instanceof app.session.ExistingOrgUnitSession);
    }

    @Test
    public void showsTokenExpiryDiagnostics() throws Exception {
        server = OnlineSignInJobTest.startServer(new File("target/token-diagnostics"));
        MainActivity activity = OnlineSignInJobTest.signInOnline();
        // Taken before the dialog renders its times, as the base for both expiry checks.
        long now = System.currentTimeMillis();
        // The menu item stays hidden; the activity still handles it when the menu selects it.
        activity.invalidateOptionsMenu();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.action_diagnostic_info).isVisible());
        // clickMenuItem returns true only if the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_diagnostic_info));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Parsing fails unless the dialog writes its times in the default locale's date-time
        // format.
        DateFormat format = SimpleDateFormat.getDateTimeInstance();
        long access = format.parse(((TextView) dialog.findViewById(R.id.accessTokenExpirationTimeTextView)).getText().toString()).getTime();
        long refresh = format.parse(((TextView) dialog.findViewById(R.id.refreshTokenExpirationTimeTextView)).getText().toString()).getTime();
        // Allows 60 s either way around now plus the access lifetime; with accessTokenSeconds at
        // 300, a time shown 300 s after now gives |300000 − 300000| = 0, well inside the bound.
        assertTrue("access " + (access - now), Math.abs(access - now - server.accessTokenSeconds * 1000) < 60_000);
        // Refresh tokens are expected to last 1,800,000 ms, which is 30 minutes, with the same 60
        // s tolerance.
        assertTrue("refresh " + (refresh - now), Math.abs(refresh - now - 1_800_000) < 60_000);
    }

    @Test
    public void leavesTheAppFromTheDocuments() throws Exception {
        server = OnlineSignInJobTest.startServer(new File("target/leave-app"));
        MainActivity activity = OnlineSignInJobTest.signInOnline();
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        // Back on the documents screen asks first instead of finishing at once.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The message is found by text anywhere under the dialog's decor view, so no view id is
        // needed.
        assertTrue(shows(dialog.getWindow().getDecorView(), app.getString(R.string.application_close_warning_message)));
        // The negative button is the one that leaves; the looper is idled so the click's handling
        // runs before isFinishing is checked.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userWithoutAConsultantUnitIsNotSignedIn() throws Exception {
        File root = new File("target/no-unit");
        server = OnlineSignInJobTest.startServer(root);
        // Replaces the user's roles file after the server has started with a single tab-separated
        // line for unit1 holding only ROLE_USER, which the test expects to be refused.
        java.nio.file.Files.write(new File(root, "ORG1/roles/jan").toPath(), "unit1\tUnit one\tROLE_USER\n".getBytes());
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        MainActivity activity = OnlineSignInJobTest.signInAtTheIdentityServer();
        // The insufficient-rights toast marks the refusal.
        assertTrue(OfflineSignInJobTest.await(() -> app.getString(R.string.insufficient_rights_message).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(app.userSession.state instanceof app.session.ExistingOrgUnitSession);
        // The user is left on the organization screen.
        assertTrue(AppStartTest.currentScreen(activity) instanceof pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment);
    }

    @Test
    public void signsInThroughTheInAppBrowser() throws Exception {
        server = OnlineSignInJobTest.startServer(new File("target/in-app-browser"));
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        // A fresh activity with no session, so tapping sign-in starts authorization.
        MainActivity activity = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent auth = OnlineSignInJobTest.tapSignIn(activity);
        // The host starts AppAuth's activity, which opens the browser the app chose: its own BrowserActivity.
        org.robolectric.android.controller.ActivityController<AuthorizationManagementActivity> management =
                org.robolectric.Robolectric.buildActivity(AuthorizationManagementActivity.class, auth).setup();
        // Resolving the intent that AppAuth's activity started through the package manager shows
        // which activity the app registered to open it.
        Intent open = shadowOf(management.get()).getNextStartedActivity();
        android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(open, 0);
        assertEquals(BrowserActivity.class.getName(), target.activityInfo.name);
        // Robolectric does not launch started activities, so the test builds the browser itself
        // from the resolved class.
        Intent browserIntent = new Intent(open).setClassName(app, target.activityInfo.name);
        BrowserActivity browser = org.robolectric.Robolectric.buildActivity(BrowserActivity.class, browserIntent).setup().get();
        android.webkit.WebView webView = browser.findViewById(R.id.webView);
        String page = open.getData().toString();
        // The page loads asynchronously; the test waits until the WebView's last loaded URL is
        // that page.
        assertTrue(OfflineSignInJobTest.await(() -> page.equals(shadowOf(webView).getLastLoadedUrl())));
        assertEquals("cookie_is_accepted=true", android.webkit.CookieManager.getInstance().getCookie(page));

        // The page signs jan in and the identity server redirects to the app's scheme.
        URL url = new URL(Uri.parse(page).buildUpon().appendQueryParameter("username", "jan").build().toString());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Redirects are not followed, so the Location header with the app-scheme redirect can be
        // read from this response.
        connection.setInstanceFollowRedirects(false);
        Uri location = Uri.parse(connection.getHeaderField("Location"));
        connection.disconnect();
        // The redirect is offered to the WebView's client as a main-frame GET redirect; true means
        // the client took it over instead of loading it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect(location)));
        // The browser sets RESULT_OK and starts the redirect URI as a deep link.
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        Intent deepLink = shadowOf(browser).getNextStartedActivity();
        assertEquals(location, deepLink.getData());
        android.content.pm.ResolveInfo receiver = app.getPackageManager().resolveActivity(deepLink, 0);
        // The deep link must resolve to AppAuth's receiver through the app's redirect scheme.
        assertEquals(RedirectUriReceiverActivity.class.getName(), receiver.activityInfo.name);

        // AppAuth's receiver hands the redirect to its management activity, which returns it to the app.
        RedirectUriReceiverActivity redirectReceiver = org.robolectric.Robolectric.buildActivity(RedirectUriReceiverActivity.class,
                new Intent(deepLink).setClassName(app, receiver.activityInfo.name)).setup().get();
        Intent handBack = shadowOf(redirectReceiver).getNextStartedActivity();
        // Delivering the receiver's intent with newIntent and resuming lets the management
        // activity finish with the authorization result.
        management.newIntent(handBack).resume();
        assertTrue(management.get().isFinishing());
        // That result returns to MainActivity under the original authorization intent, after which
        // a unit session and the documents pager are awaited.
        shadowOf(activity).receiveResult(auth, shadowOf(management.get()).getResultCode(), shadowOf(management.get()).getResultIntent());
        assertTrue("no session", OfflineSignInJobTest.await(() -> app.userSession.state instanceof app.session.ExistingOrgUnitSession
                && AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
    }

    /** The request a WebView hands its client when the page redirects. */
    private static android.webkit.WebResourceRequest redirect(Uri uri) {
        // Returns the fixed values of a top-level GET redirect made without a user gesture and
        // carrying no request headers.
        return new android.webkit.WebResourceRequest() {
            @Override public Uri getUrl() { return uri; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }
}
