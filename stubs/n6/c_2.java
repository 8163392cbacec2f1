// Stand-in: net.openid.appauth.AuthorizationRequest under its minified name n6.c_2.
// Field a is the request's (immutable) service configuration.
package n6;

import android.net.Uri;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.e_2;

import org.json.JSONObject;

public class c_2 {

    public final AuthorizationRequest real;
    public final e_2 a;

    public c_2(AuthorizationRequest real) {
        this.real = real;
        this.a = e_2.of(real.configuration);
    }

    // jsonSerialize
    public JSONObject b() {
        return real.jsonSerialize();
    }

    // toUri
    public Uri c() {
        return real.toUri();
    }

    // Stand-in: net.openid.appauth.AuthorizationRequest.Builder under its minified name n6.c_2.b_2.
    // The fields d (login hint), e (prompt) and h (scope) are handed to the real builder when a() builds.
    public static class b_2 {

        public final AuthorizationRequest.Builder real;
        public String d;
        public String e;
        public String h;

        public b_2(AuthorizationServiceConfiguration configuration, String clientId, String responseType, Uri redirectUri) {
            this.real = new AuthorizationRequest.Builder(configuration, clientId, responseType, redirectUri);
        }

        // build
        public c_2 a() {
            real.setLoginHint(d);
            real.setPrompt(e);
            real.setScope(h);
            return new c_2(real.build());
        }
    }
}
