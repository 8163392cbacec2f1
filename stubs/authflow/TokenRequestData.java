// Stand-in: net.openid.appauth.TokenRequest under the alias authflow.TokenRequestData (the same class as n6.h_2).
// The constructor takes the request's fields in TokenRequest's order and builds it with TokenRequest.Builder;
// builtInParams is TokenRequest's own set of built-in parameter names.
package authflow;

import android.net.Uri;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;

public class TokenRequestData extends n6.h_2 {

    public static final Set<String> builtInParams = readBuiltInParams();

    public TokenRequestData(AuthorizationServiceConfiguration configuration, String clientId, String grantType,
            Uri redirectUri, String scope, String authorizationCode, String refreshToken, String codeVerifier,
            Map<String, String> additionalParameters, Object unused) {
        super(new TokenRequest.Builder(configuration, clientId)
                .setGrantType(grantType)
                .setRedirectUri(redirectUri)
                .setScope(scope)
                .setAuthorizationCode(authorizationCode)
                .setRefreshToken(refreshToken)
                .setCodeVerifier(codeVerifier)
                .setAdditionalParameters(additionalParameters)
                .build());
    }

    @SuppressWarnings("unchecked")
    private static Set<String> readBuiltInParams() {
        try {
            Field field = TokenRequest.class.getDeclaredField("BUILT_IN_PARAMS");
            field.setAccessible(true);
            return (Set<String>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
