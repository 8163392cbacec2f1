// Stand-in: net.openid.appauth.AuthorizationService under its minified name net.openid.appauth.d_2.
// Fields a, c, d are the service's context, custom tab manager and browser, fixed at construction.
package net.openid.appauth;

import android.content.Context;

public class d_2 extends AuthorizationService {

    public final Context a;
    public final o6.e_2 c;
    public final o6.a_2 d;

    public d_2(Context context, n6.b_2 configuration) {
        super(context, configuration.real);
        this.a = context;
        this.c = getCustomTabManager() == null ? null : new o6.e_2(getCustomTabManager());
        this.d = getBrowserDescriptor() == null ? null : new o6.a_2(getBrowserDescriptor());
    }

    // performTokenRequest
    public void a(n6.h_2 request, ClientAuthentication clientAuthentication, AuthorizationService.TokenResponseCallback callback) {
        performTokenRequest(request.real, clientAuthentication, callback);
    }

    // Stand-in: net.openid.appauth.AuthorizationService.TokenResponseCallback under its minified name d_2.b_2.
    public interface b_2 extends AuthorizationService.TokenResponseCallback {
        void a(h_2 response, c_2 exception);

        @Override
        default void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
            a(response == null ? null : new h_2(response), c_2.of(ex));
        }
    }
}
