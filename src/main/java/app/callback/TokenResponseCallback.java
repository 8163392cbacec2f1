package app.callback;

import android.util.Base64;
import android.util.Log;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import app.auth2.AuthorizationHelper;

import kotlin.jvm.functions.Function1;

/**
 * The answer to the code-for-token exchange of the organization sign-in. A token makes the helper
 * signed in, and its preferred_username is handed to onAuthEnd; no token hands on null.
 */
public final class TokenResponseCallback implements net.openid.appauth.d_2.b_2 {
    public final AuthorizationHelper helper;
    public final net.openid.appauth.b_2 authState;
    public final Function1<? super String, ?> onAuthEnd;

    public TokenResponseCallback(AuthorizationHelper helper, net.openid.appauth.b_2 authState, Function1<? super String, ?> onAuthEnd) {
        this.helper = helper;
        this.authState = authState;
        this.onAuthEnd = onAuthEnd;
    }

    @Override
    public void a(net.openid.appauth.h_2 response, net.openid.appauth.c_2 exception) {
        authState.e(response, exception);
        String login = null;
        if (response != null && response.a != null) {
            String[] parts = response.a.split("\\.");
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
            helper.authState = authState;
            helper.signedInState.setValue(true);
        }
        onAuthEnd.invoke(login);
    }
}
