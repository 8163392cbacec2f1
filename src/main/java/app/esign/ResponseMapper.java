/*
 * Converts a fetched response body into a RequestResult. A non-null map becomes a success holding
 * it, and a null body becomes a failure carrying IllegalStateException.
 */
package app.esign;

import java.util.Map;

import app.function.OneArgFunction;

import app.lambda.LambdaBase;

import authrest.RestService;

public final class ResponseMapper extends LambdaBase implements OneArgFunction {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    public ResponseMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Map response = (Map) o;
        return response != null ? new RestService.RequestResult<>(response, null) : new RestService.RequestResult<>(null, new IllegalStateException("Empty response body."));
    }
}
