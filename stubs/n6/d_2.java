// Stand-in: net.openid.appauth.AuthorizationResponse under its minified name n6.d_2.
package n6;

import android.content.Intent;

import net.openid.appauth.AuthorizationResponse;

public class d_2 {

    public final AuthorizationResponse real;

    public d_2(AuthorizationResponse real) {
        this.real = real;
    }

    // fromIntent
    public static d_2 b(Intent intent) {
        AuthorizationResponse response = AuthorizationResponse.fromIntent(intent);
        return response == null ? null : new d_2(response);
    }

    // createTokenExchangeRequest
    public h_2 a() {
        return new h_2(real.createTokenExchangeRequest());
    }
}
