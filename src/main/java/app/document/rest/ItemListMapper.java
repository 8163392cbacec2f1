/*
 * Turns a response collection into a RequestResult. A non-null collection passes through as the
 * value with no error. Null yields a null value with an IllegalStateException, so an absent body
 * counts as a failure. INSTANCE is shared and holds no state.
 */
package app.document.rest;

import java.util.Collection;

import authrest.RestService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemListMapper extends Lambda<RestService.RequestResult<Collection<?>>> implements Function1<Collection<?>, RestService.RequestResult<Collection<?>>> {
    public static final ItemListMapper INSTANCE = new ItemListMapper();

    public ItemListMapper() {
        super(1);
    }

    @Override
    public final RestService.RequestResult<Collection<?>> invoke(Collection<?> printers) {
        return printers != null ? new RestService.RequestResult<>(printers, null) : new RestService.RequestResult<>(null, new IllegalStateException("Empty response body."));
    }
}
