/*
 * A RestService that also keeps the Android Application, which OrgUnitRequest reads when it builds
 * each RestClient; authorization and token setup are left to the superclass.
 */
package app.esign.orgunit;

import android.app.Application;

import app.auth2.AuthorizationHelper;

import authrest.AccessTokenSource;
import authrest.RestService;

public final class ApiClient extends RestService {
    public final Application application;

    public ApiClient(Application application, AuthorizationHelper authorizationHelper, AccessTokenSource restConfig) {
        super(authorizationHelper, restConfig);

        this.application = application;
    }
}
