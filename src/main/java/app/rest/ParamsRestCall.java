package app.rest;

import kotlin.jvm.internal.Intrinsics;
import api2.ApiClient;
import app.function.OneArgFunction;
import app.function.ThreeArgFunction;
import authrest.RestService;
import base.Unit;
import app.client.RestCalls;
import internal.Lambda;

/**
 * Unlike UrlRestCall, this builds a new ApiClient on every call from the params' url, organization
 * and access token, then hands the version request to RestCalls.
 */
public final class ParamsRestCall extends Lambda implements ThreeArgFunction {

    public final AppRestClient client;

    public ParamsRestCall(AppRestClient client) {
        super(3);
        this.client = client;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        RestService.RestCallParams params = (RestService.RestCallParams) p1;
        OneArgFunction onRestSuccess = (OneArgFunction) p2;
        OneArgFunction onRestFailure = (OneArgFunction) p3;

        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(onRestSuccess, "onRestSuccess");
        Intrinsics.checkNotNullParameter(onRestFailure, "onRestFailure");

        ApiClient apiClient;
        try {
            apiClient = new ApiClient(client.application, params.url, params.organization, params.accessToken);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // The app's own package is always there.
            throw new IllegalStateException(e);
        }

        // invoke always returns Unit; the request's outcome goes only to the two callbacks.
        RestCalls.execute(onRestSuccess, onRestFailure, apiClient.versionApi.getVersionInfo());

        return Unit.INSTANCE;
    }
}
