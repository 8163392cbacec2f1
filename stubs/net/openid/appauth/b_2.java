// Stand-in: net.openid.appauth.AuthState under its minified name net.openid.appauth.b_2.
// f / g are the pending-action lock and list that the project's inlined performActionWithFreshTokens
// (authrest.RestService) and a_2 share; AuthState keeps its own ones private.
package net.openid.appauth;

import java.util.List;

public class b_2 extends AuthState {

    public final Object f = new Object();
    public List<b_2.a_2> g;

    public b_2() {
        super();
    }

    public b_2(AuthorizationServiceConfiguration config) {
        super(config);
    }

    public String a() {
        return getAccessToken();
    }

    public Long b() {
        return getAccessTokenExpirationTime();
    }

    public String c() {
        return getIdToken();
    }

    public void d(n6.d_2 response, c_2 ex) {
        update(response == null ? null : response.real, ex == null ? null : ex.real);
    }

    public void e(h_2 response, c_2 ex) {
        update(response == null ? null : response.real, ex == null ? null : ex.real);
    }

    // Stand-in: net.openid.appauth.AuthState.AuthStateAction under its minified name b_2.a_2.
    public interface a_2 extends AuthState.AuthStateAction {
        void a(String accessToken, String idToken, c_2 exception);

        @Override
        default void execute(String accessToken, String idToken, AuthorizationException ex) {
            a(accessToken, idToken, c_2.of(ex));
        }
    }
}
