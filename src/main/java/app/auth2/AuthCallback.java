/*
 * Serves as both the discovery-fetch callback and the authorization-response callback for
 * AuthorizationHelper, and each constructor fills the shared fields for one of those roles. After
 * discovery, b stores the service configuration and a fresh auth state in the helper, then builds
 * the authorization service around the app's own package as the browser and reports to onAuthEnd.
 * After a response, a updates the auth state and checks that the token's preferred_username equals
 * the session login; only on a match does it mark the helper signed in, and onAuthEnd gets true or
 * false.
 */
package app.auth2;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import android.content.ActivityNotFoundException;

import j4.m_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import k5.l_2;

import net.openid.appauth.h_2;

import text.j_2;

public final class AuthCallback implements net.openid.appauth.d_2.b_2, net.openid.appauth.e_2.b_2 {


    /**
     * Holds the auth state in the response role or the Context in the discovery role; each
     * callback method casts it to the type its constructor stored.
     */
    public final Object payload;
    public final AuthorizationHelper helper;
    /**
     * Holds the mismatch callback, which may be null, in the response role, or the organization
     * name, used only in the error message, in the discovery role.
     */
    public final Object extra;
    /**
     * Invoked on every path through a callback: a passes a Boolean, and b passes null or an
     * exception.
     */
    public final l_2 onAuthEnd;

    public AuthCallback(net.openid.appauth.b_2 authState, AuthorizationHelper authorizationHelper, k5.a_2 noAccountSignedFunction, l_2 onAuthEnd)
    {
        this.payload = authState;
        this.helper = authorizationHelper;
        this.extra = noAccountSignedFunction;
        this.onAuthEnd = onAuthEnd;
    }

    public AuthCallback(AuthorizationHelper authorizationHelper, Context context, l_2 onInitCompleted, String organizationName)
    {
        this.helper = authorizationHelper;
        this.payload = context;
        this.onAuthEnd = onInitCompleted;
        this.extra = organizationName;
    }


    @Override
    public void a(h_2 response, net.openid.appauth.c_2 exception) {
        net.openid.appauth.b_2 authState = (net.openid.appauth.b_2) this.payload;
        AuthorizationHelper h = this.helper;
        k5.a_2 noAccountSignedFunction = (k5.a_2) this.extra;
        l_2 onAuthEnd = this.onAuthEnd;

        // The state records the response or exception before any check, so it changes even when
        // the login check later fails.
        authState.e(response, exception);
        boolean success = true;
        String tokenUserKey = "preferred_username";
        if (response != null) {
            // Expects three dot-separated segments; for example "aaa.bbb.ccc" gives [aaa, bbb,
            // ccc] and bbb is decoded next. Any other count, or a null value, fails the sign-in.
            List<String> parts = response.a == null ? null : j_2.U(response.a, new String[]{"."}, false, 0, 6);
            if (parts != null && parts.size() == 3) {
                try {
                    String encodedPayload = parts.get(1);
                    // The middle segment is decoded with the URL-safe Base64 alphabet and read as
                    // JSON. A missing claim leaves userEmail null, which matches only a null
                    // login.
                    byte[] bytePayload = Base64.decode(encodedPayload, Base64.URL_SAFE);

                    m_2 value = u2.a_2.x(new String(bytePayload, t5.a_2.a)).a().e(tokenUserKey);
                    String userEmail = value != null ? value.d() : null;
                    // the token has to belong to the configured login
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(userEmail, h.config.getLogin())) {
                        if (noAccountSignedFunction != null) {
                            noAccountSignedFunction.b();
                        }
                        success = false;
                    } else {
                        try {
                            // Only a matching token replaces the helper's state and raises
                            // signedInState, so a mismatched account leaves the previous session
                            // in place.
                            h.authState = authState;
                            h.signedInState.setValue(true);
                        } catch (Exception e) {
                            Log.e("TAG", "Error during extraction " + tokenUserKey + " from token.");
                        }
                    }
                } catch (Exception e) {
                    Log.e("TAG", "Error during extraction " + tokenUserKey + " from token.");
                    success = false;
                }
            } else {
                success = false;
            }
        } else {
            success = false;
        }
        // The exception is only logged here; success has already been decided from the response
        // alone.
        if (exception != null) {
            Log.d("AuthorizationHelper", "Authorization exception", exception);
        }
        onAuthEnd.q(success);
    }


    @Override
    public void b(net.openid.appauth.e_2 serviceConfig, net.openid.appauth.c_2 exception) {
        AuthorizationHelper h = this.helper;
        Context c = (Context) this.payload;

        l_2 onInitCompleted = this.onAuthEnd;
        String organization = (String) this.extra;

        // Needs both a null exception and a config; otherwise onInitCompleted receives the
        // exception exactly as passed.
        if (exception == null && serviceConfig != null) {
            h.serviceConfig = serviceConfig;
            h.authState = new net.openid.appauth.b_2(serviceConfig);
            ArrayList availableBrowsers = (ArrayList) o6.c_2.a(c);

            o6.a_2 browser = null;
            for (Iterator iterator = availableBrowsers.iterator(); iterator.hasNext();) {
                o6.a_2 candidate = (o6.a_2) iterator.next();
                o6.a_2 l = candidate;

                // Picks the first listed browser whose package equals this app's own package name.
                // If there is none, initialization fails with ActivityNotFoundException instead of
                // falling back to another browser.
                if (kotlin.jvm.internal.Intrinsics.areEqual(l.a, c.getPackageName())) {
                    browser = l;
                    break;
                }
            }
            if (browser != null) {
                final p6.b_2 b = p6.b_2.a;

                final o6.f_2 matcher = new o6.f_2(browser);
                u5.h_2.i(matcher, "browserMatcher cannot be null");
                final n6.b_2 config = new n6.b_2(matcher, b, null);
                // The service is created only on this path, so createAuthIntent and the custom tab
                // preparation rely on it having run.
                h.authService = new net.openid.appauth.d_2(c, config);
                onInitCompleted.q(null);
            } else {
                onInitCompleted.q(new ActivityNotFoundException("Browser not found for organization " + organization));
            }
        } else {
            onInitCompleted.q(exception);
        }
    }

}
