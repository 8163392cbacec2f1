/*
 * Keeps the OpenID Connect client state for a session: the discovered service configuration, the
 * current auth state and the authorization service, plus observable signed-in and custom-tab
 * values. initializeForOrganization must complete first, because it fills serviceConfig and
 * authService through AuthCallback. Until then, buildAuthRequest and createAuthIntent return null
 * and prepareCustomTabsIntent fails its not-null check. AuthCallback writes authState and
 * signedInState after a sign-in, and SignOutCallback clears signedInState.
 */
package app.auth2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import app.session.SessionManager;

import java.util.Arrays;
import java.util.Objects;

import net.openid.appauth.AuthorizationManagementActivity;

import u5.h_2;

import x5.l_2;
import x5.n_2;

import y1.w_2;

public final class AuthorizationHelper {

    /**
     * Supplies the login hint, the login the token must match, and the authUrl used for discovery.
     */
    public final SessionManager config;

    public net.openid.appauth.e_2 serviceConfig;
    /**
     * Starts as an empty state and is replaced by AuthCallback, first on discovery and again after
     * a matching token response.
     */
    public net.openid.appauth.b_2 authState;
    public net.openid.appauth.d_2 authService;

    public final w_2<Boolean> signInAgainRequired;
    public final x5.f_2<Boolean> signedInState;
    /**
     * Built from signedInState in the constructor; nothing here writes to it directly.
     */
    public final l_2<Boolean> signedInFlow;

    /**
     * Set by PrepareCustomTabsIntent each time it builds a tab.
     */
    public final w_2<q.c_2> customTabsIntent;

    public AuthorizationHelper(SessionManager configLoader)
    {
        this.config = configLoader;
        this.authState = new net.openid.appauth.b_2();
        this.signInAgainRequired = new w_2();

        x5.f_2 _signedInState = n_2.a(false);
        this.signedInState = _signedInState;
        l_2 _signedInFlow = h_2.c(_signedInState);
        this.signedInFlow = _signedInFlow;
        w_2 _customTabsIntent = new w_2();
        this.customTabsIntent = _customTabsIntent;

    }

    public final n6.c_2 buildAuthRequest()
    {
        net.openid.appauth.e_2 svConfig = this.serviceConfig;
        n6.c_2 output = null;
        if(svConfig != null)
        {
            // Fails with NullPointerException when the session's settings are null.
            Objects.requireNonNull(this.config.settings);
            Uri uri = Uri.parse("pl.fenvidor://fenvidor.pl/");

            n6.c_2.b_2 builder = new n6.c_2.b_2(svConfig, "YOUR_CLIENT_ID", "code", uri);

            String loginType = "login";
            // Sends prompt=login with every request; the check rejects an empty value.
            h_2.h(loginType, "prompt must be null or non-empty");
            builder.e = loginType;

            String scope = "openid profile";
            // The scope string is split on runs of spaces, so "openid profile" becomes [openid,
            // profile] before it is passed to u5.d_2.n.
            if(TextUtils.isEmpty(scope))
                builder.h = null;
            else
            {
                builder.h = u5.d_2.n(Arrays.asList(scope.split(" +")));
            }

            String login = this.config.getLogin();
            // A null login is allowed and sends no hint; an empty one is rejected by the check.
            if (login != null) {
                h_2.h(login, "login hint must be null or not empty");
            }
            builder.d = login;
            output = builder.a();

        }
        return output;
    }

    public final Intent createAuthIntent(n6.c_2 request, q.c_2 tab)
    {
        net.openid.appauth.d_2 authService = this.authService;
        Intent intent = null;
        if(authService != null)
        {
            // check that there's an activity present.
            Intent intentbrowser = null;
            // A missing browser descriptor throws at once, before any intent is built, whereas a
            // missing service yields null.
            if (authService.d == null) {
                throw new ActivityNotFoundException();
            }
            Uri reqUrl = request.c();
            // Uses the tab's intent when the chosen browser is flagged for custom tabs and a plain
            // VIEW intent otherwise; either way the intent is pinned to that browser's package.
            if (authService.d.d) {
                // This is the tab's own Intent object, so the setPackage and setData calls below
                // change it in place.
                intentbrowser = tab.a;
            } else {
                intentbrowser = new Intent("android.intent.action.VIEW");
            }
            intentbrowser.setPackage(authService.d.a);

            intentbrowser.setData(reqUrl);

            q6.a_2.a("Using %s as browser for auth, custom tab = %s", intentbrowser.getPackage(), authService.d.d.toString());
            q6.a_2.a("Initiating authorization request to %s", request.a.a);
            // Wraps the browser intent for AuthorizationManagementActivity, which gets the request
            // serialized as a string; the complete and cancel intents are left null.
            Intent response = new Intent(authService.a, AuthorizationManagementActivity.class);
            response.putExtra("authIntent", intentbrowser);
            response.putExtra("authRequest", request.b().toString());
            // AppAuth's management activity reads the request back by its type.
            response.putExtra("authRequestType", "authorization");
            response.putExtra("completeIntent", (Parcelable) null);
            response.putExtra("cancelIntent", (Parcelable) null);
            intent = response;
        }
        return intent;
    }


    public final boolean isAuthStateValid()
    {
        net.openid.appauth.b_2 authorizationstate = this.authState;
        // Valid means there is no authorization exception and at least one of a() or c() is
        // non-null.
        return authorizationstate.getAuthorizationException() == null && (authorizationstate.a() != null || authorizationstate.c() != null);
    }


    /**
     * Fetches the identity server's discovery document (under the session's authUrl) and hands the
     * configuration to AuthCallback, which sets up the authorization service and then calls
     * onInitCompleted with null, or with the error.
     */
    public final void initializeForOrganization(android.content.Context context, String organization, kotlin.jvm.functions.Function1<? super Exception, kotlin.Unit> onInitCompleted)
    {
        // Adapts the Kotlin function to the callback type AuthCallback expects, returning the unit
        // value.
        k5.l_2<Object, a5.l_2> onCompleted = exception -> {
            onInitCompleted.invoke((Exception) exception);
            return a5.l_2.a;
        };
        AuthCallback callback = new AuthCallback(this, context, onCompleted, organization);
        net.openid.appauth.e_2.fetchFromIssuer(Uri.parse(this.config.authUrl), callback);
    }

    /**
     * Builds the custom tab for the request in the given scope (PrepareCustomTabsIntent); the tab
     * is posted to callback on the main thread and kept in customTabsIntent.
     */
    public final void prepareCustomTabsIntent(android.app.Application application, kotlinx.coroutines.CoroutineScope scope, n6.c_2 request, Integer toolbarColor, app.function.l_2<? super q.c_2, a5.l_2> callback)
    {
        android.os.Handler handler = new android.os.Handler(application.getMainLooper());
        h_2.r(scope, null, 0, new PrepareCustomTabsIntent(this, request, toolbarColor, handler, callback, null), 3, null);
    }

    /**
     * Asks the identity server's userinfo endpoint (from the discovery document) for the user's
     * e-mail; onResult gets the e-mail, or null when there is none or the call fails.
     */
    public final void fetchUserInfo(app.auth.RemoteRequestManager service, kotlin.jvm.functions.Function1<? super String, ?> onResult)
    {
        app.function.l_2<String, a5.l_2> onEmail = email -> {
            onResult.invoke(email);
            return a5.l_2.a;
        };
        net.openid.appauth.e_2 configuration = this.serviceConfig;
        Object endpoint = null;
        // Any link from serviceConfig down to the discovery JSON may be null, and any null leaves
        // endpoint null.
        if (configuration != null && configuration.discoveryDoc != null && configuration.discoveryDoc.docJson != null) {
            endpoint = configuration.discoveryDoc.docJson.opt("userinfo_endpoint");
        }
        // Anything other than a String, including a missing key, skips the request and reports
        // null at once.
        if (endpoint instanceof String) {
            service.fetchUrl((String) endpoint, new UserEmailCallback(onEmail), new UserInfoErrorCallback(onEmail));
        } else {
            onEmail.q(null);
        }
    }
}
