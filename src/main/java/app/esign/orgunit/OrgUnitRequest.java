/*
 * Fetches the org units under one id. invoke builds a RestClient from the client's Application and
 * from the url, organization and access token in the call parameters, then hands the getOrgUnits
 * call and both callbacks to RestCalls.execute.
 */
package app.esign.orgunit;

import java.util.Collection;

import app.function.OneArgFunction;
import app.function.ThreeArgFunction;

import runtime.Unit;

import authrest.RestService;

import app.client.RestCalls;
import restclient.RestClient;
import orgunits.OrgUnitApi;

import lambdas.FunctionBase;

public final class OrgUnitRequest  extends FunctionBase implements ThreeArgFunction<RestService.RestCallParams,
        OneArgFunction<Collection<?>, Unit>,
        OneArgFunction<Throwable, Unit>,
        Unit> {
    public final ApiClient apiClient;
    public final String orgUnitId;

    public OrgUnitRequest(ApiClient apiClient, String orgUnitId) {
        super(3);
        this.apiClient = apiClient;
        this.orgUnitId = orgUnitId;
    }

    @Override
    public Unit invoke(RestService.RestCallParams params,
                     OneArgFunction<Collection<?>, Unit> onRestSuccess,
                     OneArgFunction<Throwable, Unit> onRestFailure) {

        // A new client is built on every call, so each request uses the url, organization and
        // token of that call's params.
        RestClient api = new RestClient(apiClient.application, params.url, params.organization, params.accessToken, 3);
        // The cast assumes the client's service is an OrgUnitApi; any other type throws
        // ClassCastException here.
        RestCalls.execute(onRestSuccess, onRestFailure, ((OrgUnitApi) api.service).getOrgUnits(orgUnitId));
        return Unit.INSTANCE;
    }
}
