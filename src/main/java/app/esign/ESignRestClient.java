/*
 * Plugs the settings request into the inherited genericRequest flow. ESignMobileRequest performs
 * the call using this client's Application, and ResponseMapper turns the raw body into a result
 * for the callbacks.
 */
package app.esign;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

import app.auth2.AuthorizationHelper;

import authrest.AccessTokenSource;
import authrest.RestService;


public final class ESignRestClient extends RestService {

    public final Application application;

    public ESignRestClient(Application application, AuthorizationHelper authorizationHelper, AccessTokenSource restConfig) {
        super(authorizationHelper, restConfig);
        Intrinsics.checkNotNullParameter(authorizationHelper, "authorizationHelper");
        Intrinsics.checkNotNullParameter(restConfig, "restConfig");
        this.application = application;
    }

    /**
     * Fetches the mobile-application settings ("eSignMobile") for appName and hands the key-value
     * map to onSuccess, or the RestFailure to onFailure.
     */
    public final void fetchConfig(String appName, kotlin.jvm.functions.Function1<? super java.util.Map<String, String>, kotlin.Unit> onSuccess, kotlin.jvm.functions.Function1<? super app.network.RestFailure, kotlin.Unit> onFailure) {
        // Each call builds a fresh request bound to appName, while the stateless mapper is shared
        // through its singleton.
        genericRequest(new ESignMobileRequest(this, appName), ResponseMapper.INSTANCE, onSuccess, onFailure);
    }
}
