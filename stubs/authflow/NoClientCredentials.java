// Stand-in: net.openid.appauth.NoClientAuthentication under the alias authflow.NoClientCredentials
// (its constructor is private, so this hands every call to NoClientAuthentication.INSTANCE).
package authflow;

import java.util.Map;

import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.NoClientAuthentication;

public final class NoClientCredentials implements ClientAuthentication {

    public static final NoClientCredentials INSTANCE = new NoClientCredentials();

    private NoClientCredentials() {
    }

    @Override
    public Map<String, String> getRequestHeaders(String clientId) {
        return NoClientAuthentication.INSTANCE.getRequestHeaders(clientId);
    }

    @Override
    public Map<String, String> getRequestParameters(String clientId) {
        return NoClientAuthentication.INSTANCE.getRequestParameters(clientId);
    }
}
