/*
 * Processes one token result in a fixed order: the helper's auth state gets the response and the
 * exception, the token string is parsed for a login, an exception is logged, and only then are the
 * session and onAuthEnd updated. Any parsing failure just leaves login null.
 */
package app.callback;

import android.util.Base64;
import android.util.Log;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import app.auth2.AuthorizationHelper;

/**
 * The answer to the code-for-token exchange of the organization sign-in (OrganizationResultObserver).
 * A token's preferred_username becomes the session's login and makes the helper signed in; onAuthEnd
 * gets whether that happened.
 */
public final class TokenResponseCallback implements net.openid.appauth.d_2.b_2 {
    public final AuthorizationHelper helper;
    public final k5.l_2 onAuthEnd;

    public TokenResponseCallback(AuthorizationHelper helper, k5.l_2 onAuthEnd) {
        this.helper = helper;
        this.onAuthEnd = onAuthEnd;
    }

    @Override
    public void a(net.openid.appauth.h_2 response, net.openid.appauth.c_2 exception) {
        helper.authState.e(response, exception);
        String login = null;
        if (response != null && response.a != null) {
            String[] parts = response.a.split("\\.");
            // Parsing happens only with exactly three dot-separated segments; for "h.p.s" just "p"
            // is base64url-decoded as UTF-8 and read as a JSON object.
            if (parts.length == 3) {
                try {
                    JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
                    login = claims.optString("preferred_username", null);
                } catch (Exception e) {
                    Log.e("TokenResponseCallback", "Error during extraction preferred_username from token.", e);
                }
            }
        }
        if (exception != null) {
            Log.d("AuthorizationHelper", "Authorization exception", exception);
        }
        if (login != null) {
            helper.config.setLogin(login);
            helper.signedInState.setValue(true);
        }
        // Reached on every path, also for a null response or an exception; signedInState is never
        // set back to false here.
        onAuthEnd.q(login != null);
    }
}
