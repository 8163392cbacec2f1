package restclient;

import android.app.Application;
import android.content.pm.PackageManager;

import api2.ApiClient;

import app.account.UserApi;
import app.network.RestApi;

import orgunits.OrgUnitApi;

/**
 * Builds one gateway service for one call. The client is the one api2.ApiClient builds: base
 * {url}/{organization}/api/, the bearer token and the Agent headers.
 */
public final class RestClient {
    public final ApiClient client;
    public final Object service;

    /**
     * kind: 0 the mobile-application settings (RestApi), 2 the user and roles (UserApi), 3 the
     * printers of a unit (OrgUnitApi).
     */
    public RestClient(Application application, String url, String organization, String accessToken, int kind) {
        try {
            this.client = new ApiClient(application, url, organization, accessToken);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Class<?> api;
        switch (kind) {
            case 0:
                api = RestApi.class;
                break;
            case 2:
                api = UserApi.class;
                break;
            default:
                api = OrgUnitApi.class;
                break;
        }
        this.service = ((wa.a0_2) client.i).b(api);
    }
}
