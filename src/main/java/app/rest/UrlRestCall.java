/*
 * Performs the request step of a download: it builds a FileApi from the client's application and
 * submits a fetch of the constructor's url through RestCalls.execute. The call parameters are
 * null-checked but not used.
 */
package app.rest;

import kotlin.jvm.internal.Intrinsics;
import api2.FileApi;
import app.function.OneArgFunction;
import app.function.ThreeArgFunction;
import authrest.RestService;
import base.Unit;
import app.client.RestCalls;
import callback.FileApiHolder;
import internal.Lambda;

public final class UrlRestCall extends Lambda implements ThreeArgFunction {

    public final AppRestClient client;
    public final String url;

    public UrlRestCall(AppRestClient client, String url) {
        super(3);
        this.client = client;
        this.url = url;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        RestService.RestCallParams params = (RestService.RestCallParams) p1;
        OneArgFunction onRestSuccess = (OneArgFunction) p2;
        OneArgFunction onRestFailure = (OneArgFunction) p3;

        Intrinsics.checkNotNullParameter(params, "$noName_0");
        Intrinsics.checkNotNullParameter(onRestSuccess, "onRestSuccess");
        Intrinsics.checkNotNullParameter(onRestFailure, "onRestFailure");

        // A new FileApiHolder is built on each invocation, so no API object is kept between calls.
        FileApi api = (FileApi) new FileApiHolder(client.application).fileApi;

        // Both callbacks go to RestCalls with the request; invoke itself always returns Unit.
        RestCalls.execute(onRestSuccess, onRestFailure, api.fetchFile(url));

        return Unit.INSTANCE;
    }
}
