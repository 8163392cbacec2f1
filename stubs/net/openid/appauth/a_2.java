// Stand-in: net.openid.appauth.AuthState$1 (the TokenResponseCallback that AuthState.performActionWithFreshTokens
// hands to AuthorizationService.performTokenRequest) under its minified name net.openid.appauth.a_2.
// The project (authrest.RestService) queues its actions on b_2.f / b_2.g; this callback updates the real
// AuthState and then runs and clears that queue, as AuthState$1 does with AuthState's own queue.
package net.openid.appauth;

import java.util.List;

public final class a_2 implements AuthorizationService.TokenResponseCallback {

    public final b_2 a;

    public a_2(b_2 state) {
        this.a = state;
    }

    @Override
    public void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
        a.update(response, ex);
        String accessToken = null;
        String idToken = null;
        c_2 exception = null;
        if (ex == null) {
            a.setNeedsTokenRefresh(false);
            accessToken = a.getAccessToken();
            idToken = a.getIdToken();
        } else {
            exception = c_2.of(ex);
        }
        List<b_2.a_2> actions;
        synchronized (a.f) {
            actions = a.g;
            a.g = null;
        }
        if (actions != null) {
            for (b_2.a_2 action : actions) {
                action.a(accessToken, idToken, exception);
            }
        }
    }
}
