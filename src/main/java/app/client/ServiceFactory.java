package app.client;

import android.app.Application;
import android.content.pm.PackageManager;

import api.DocumentService;
import api2.ApiClient;

/**
 * Builds the gateway's document service for one call. The client is the one api2.ApiClient builds:
 * base {url}/{organization}/api/, the bearer token and the Agent headers.
 */
public final class ServiceFactory {

    public final ApiClient client;

    public final Object service;

    /**
     * version: the service version asked for; 1 is the only one there is.
     */
    public ServiceFactory(Application application, String url, String organization, String accessToken, int version) {
        try {
            this.client = new ApiClient(application, url, organization, accessToken);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        this.service = ((wa.a0_2) client.i).b(DocumentService.class);
    }
}
