// Stand-in: net.openid.appauth.AuthorizationServiceConfiguration under its minified name net.openid.appauth.e_2.
// Field a is the authorization endpoint.
package net.openid.appauth;

import android.net.Uri;

public class e_2 extends AuthorizationServiceConfiguration {

    public final Uri a;

    public e_2(AuthorizationServiceDiscovery discoveryDoc) {
        super(discoveryDoc);
        this.a = authorizationEndpoint;
    }

    public e_2(Uri authorizationEndpoint, Uri tokenEndpoint, Uri registrationEndpoint, Uri endSessionEndpoint) {
        super(authorizationEndpoint, tokenEndpoint, registrationEndpoint, endSessionEndpoint);
        this.a = this.authorizationEndpoint;
    }

    // The same configuration as this stand-in type (built from the discovery document when there is one).
    public static e_2 of(AuthorizationServiceConfiguration config) {
        if (config == null || config instanceof e_2) {
            return (e_2) config;
        }
        if (config.discoveryDoc != null) {
            return new e_2(config.discoveryDoc);
        }
        return new e_2(config.authorizationEndpoint, config.tokenEndpoint, config.registrationEndpoint, config.endSessionEndpoint);
    }

    // Stand-in: AuthorizationServiceConfiguration.RetrieveConfigurationCallback under its minified name e_2.b_2.
    public interface b_2 extends AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
        void b(e_2 serviceConfiguration, c_2 exception);

        @Override
        default void onFetchConfigurationCompleted(AuthorizationServiceConfiguration serviceConfiguration, AuthorizationException ex) {
            b(of(serviceConfiguration), c_2.of(ex));
        }
    }
}
