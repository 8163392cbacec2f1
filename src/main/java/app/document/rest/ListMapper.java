/*
 * Maps a document list response into a RequestResult. A non-null list becomes the value; null
 * becomes an IllegalStateException failure with no value, so an empty body is never reported as
 * success. INSTANCE is a stateless singleton.
 */
package app.document.rest;

import java.util.Collection;

import authrest.RestService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListMapper extends Lambda<RestService.RequestResult<Collection<?>>> implements Function1<Collection<?>, RestService.RequestResult<Collection<?>>> {
    public static final ListMapper INSTANCE = new ListMapper();

    public ListMapper() {
        super(1);
    }

    @Override
    public final RestService.RequestResult<Collection<?>> invoke(Collection<?> documentList) {
        return documentList != null ? new RestService.RequestResult<>(documentList, null) : new RestService.RequestResult<>(null, new IllegalStateException("Empty response body."));
    }
}
