/*
 * Turns a response body into a RequestResult: a non-null collection becomes a success, and a null
 * body becomes a failure holding an IllegalStateException.
 */
package app.esign.orgunit;

import java.util.Collection;

import app.function.OneArgFunction;

import authrest.RestService;

import lambdas.FunctionBase;

public final class ResponseCollectionMapper extends FunctionBase
        implements OneArgFunction<Collection<?>, RestService.RequestResult<Collection<?>>> {
    public static final ResponseCollectionMapper INSTANCE = new ResponseCollectionMapper();

    @Override
    public RestService.RequestResult<Collection<?>> invoke(Collection<?> collection) {
        // Only null fails; an empty but non-null collection still counts as success.
        return collection != null
                ? new RestService.RequestResult<>(collection, null)
                : new RestService.RequestResult<>(null, new IllegalStateException("Empty response body."));
    }

    public ResponseCollectionMapper() {
        super(1);
    }
}
