/*
 * Maps a state-update response to a RequestResult holding the value and no error. Unlike the
 * collection mappers, it never turns a null input into an error.
 */
package app.document.rest;

import authrest.RestService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StateResultMapper extends Lambda<RestService.RequestResult<Unit>> implements Function1<Unit, RestService.RequestResult<Unit>> {
    public static final StateResultMapper INSTANCE = new StateResultMapper();

    public StateResultMapper() {
        super(1);
    }

    @Override
    public final RestService.RequestResult<Unit> invoke(Unit it) {
        return new RestService.RequestResult<>(it, null);
    }
}
