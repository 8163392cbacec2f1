/*
 * Carries out the network step of the settings fetch. Given call parameters and two callbacks, it
 * opens a RestClient for the parameters' URL, organization and access token. It then requests
 * "eSignMobile" for the stored application name, and RestCalls.execute routes the outcome to the
 * success or the failure callback.
 */
package app.esign;

import kotlin.jvm.internal.Intrinsics;
import app.function.OneArgFunction;
import app.function.ThreeArgFunction;

import app.lambda.LambdaBase;

import app.network.RestApi;
import app.client.RestCalls;
import restclient.RestClient;

import app.unit.UnitValue;


import authrest.RestService;

public final class ESignMobileRequest extends LambdaBase implements ThreeArgFunction {
    public final ESignRestClient api;
    public final String appName;

    public ESignMobileRequest(ESignRestClient api, String appName) {
        super(3);
        this.api = api;
        this.appName = appName;
    }

    @Override
    public Object invoke(Object paramsArg, Object onRestSuccessArg, Object onRestFailureArg) {
        // Arguments arrive as Object through the three-argument interface, so a wrong type fails
        // here with ClassCastException before any client is built.
        RestService.RestCallParams params = (RestService.RestCallParams) paramsArg;
        OneArgFunction onRestSuccess = (OneArgFunction) onRestSuccessArg;
        OneArgFunction onRestFailure = (OneArgFunction) onRestFailureArg;
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(onRestSuccess, "onRestSuccess");
        Intrinsics.checkNotNullParameter(onRestFailure, "onRestFailure");
        // Each invocation builds a new client from this call's parameters, so a changed token or
        // URL takes effect on the next call.
        RestClient client = new RestClient(this.api.application, params.url, params.organization, params.accessToken, 0);
        Intrinsics.checkNotNullParameter("eSignMobile", "appName");
        Intrinsics.checkNotNullParameter(onRestSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onRestFailure, "onFailure");
        RestCalls.execute(
                onRestSuccess,
                onRestFailure,
                ((RestApi) client.service).fetch("eSignMobile", this.appName));
        // The caller gets only the unit value back, and results reach it through the callbacks.
        return UnitValue.INSTANCE;
    }
}
