package app.rest;

import android.app.Application;

import java.util.HashMap;

import app.remote.RemoteDocumentService;

import restclient.RetrofitClient;

/**
 * Builds the RemoteDocumentService for one access token. Its calls take absolute URLs (@Url), so
 * the base URL only satisfies Retrofit and is never called.
 */
public final class ServiceLocator extends RetrofitClient {
    public final Object service;

    public ServiceLocator(Application application, String accessToken) {
        super(application, "http://localhost/", accessToken, new HashMap<>());
        this.service = ((wa.a0_2) i).b(RemoteDocumentService.class);
    }
}
