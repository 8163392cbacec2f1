/*
 * Wraps a response collection in a RequestResult. A non-null collection becomes the value with no
 * error. A null one becomes a null value carrying an IllegalStateException, so a missing body is
 * reported as a failure. INSTANCE is one shared, stateless instance.
 */
package app.document.rest;

import java.util.Collection;

import authrest.RestService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CollectionMapper extends Lambda<RestService.RequestResult<Collection<?>>> implements Function1<Collection<?>, RestService.RequestResult<Collection<?>>> {
    public static final CollectionMapper INSTANCE = new CollectionMapper();

    public CollectionMapper() {
        super(1);
    }

    @Override
    public final RestService.RequestResult<Collection<?>> invoke(Collection<?> attachments) {
        return attachments != null ? new RestService.RequestResult<>(attachments, null) : new RestService.RequestResult<>(null, new IllegalStateException("Empty response body."));
    }
}
