// Stand-in: net.openid.appauth.AdditionalParamsProcessor (package-private in AppAuth) under the alias
// authflow.ParamsChecker; checkAdditionalParams calls the library's own method.
package authflow;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public final class ParamsChecker {

    private ParamsChecker() {
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> checkAdditionalParams(Map<String, String> params, Set<String> builtInParams) {
        try {
            Method method = Class.forName("net.openid.appauth.AdditionalParamsProcessor")
                    .getDeclaredMethod("checkAdditionalParams", Map.class, Set.class);
            method.setAccessible(true);
            return (Map<String, String>) method.invoke(null, params, builtInParams);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            // Here a missing or inaccessible AppAuth method fails as IllegalStateException, a
            // failure the library's own call cannot have.
            throw new IllegalStateException(e);
        }
    }
}
