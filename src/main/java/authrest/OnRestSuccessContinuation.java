/*
 * Runs a REST call as a coroutine body and hands the outcome back on the main thread.
 * RefreshRequestAction builds one around the auth response and launches it on the background
 * dispatcher. invokeSuspend calls restCall with that response, then posts either onSuccess or
 * onFailure through the RestService's main-looper Handler, so the callbacks run on the main thread
 * rather than the thread that made the call. create and invoke both copy the five captured values
 * into a fresh instance bound to the given completion.
 */
package authrest;

import android.os.Handler;

import callbacks.CallbackRunnable;

import continuation.Continuation;

import coroutines.ActivityRetainedFactory;

import coroutinesupport.ContinuationImpl;
import coroutinesupport.DebugMetadata;

import app.function.OneArgFunction;
import app.function.TwoArgFunction;

import app.network.RestFailure;

import results.ActionSets;

import unit.Unit;

/**
 * Rest call Continuation.
 */
@DebugMetadata(c = "pl.fenvidor.sign.pdfsigner.application.service.restclient.BaseRestService$genericRequest$1$onRestSuccess$1$1", f = "BaseRestService.kt", l = {}, m = "invokeSuspend")
public final class OnRestSuccessContinuation extends ContinuationImpl implements TwoArgFunction {
    // Receives authResult and must return a RestService.RequestResult; any other return type fails
    // the cast in invokeSuspend.
    public final kotlin.jvm.functions.Function1 restCall;
    public final Object authResult;
    public final RestService service;
    public final kotlin.jvm.functions.Function1 onSuccess;
    public final kotlin.jvm.functions.Function1 onFailure;

    @Override
    public Object invoke(Object o, Object o1) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) o;
        final Continuation completion = (Continuation) o1;

        // The body runs at once on the calling thread in a new instance rather than this one, and
        // Unit is returned without suspending.
        OnRestSuccessContinuation continuation =
                new OnRestSuccessContinuation(
                        this.restCall,
                        this.authResult,
                        this.service,
                        this.onSuccess,
                        this.onFailure,
                        completion);

        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionSets.throwOnFailure(obj);

        RestService.RequestResult restResult = (RestService.RequestResult) restCall.invoke(authResult);
        Exception exception = restResult.exception;

        if (exception == null) {
            Handler mainHandler = service.mainHandler;
            // CallbackRunnable receives the result field, as in the synchronous path of
            // RefreshRequestAction.
            mainHandler.post(new CallbackRunnable(onSuccess, restResult.result));
        } else {
            // The exception is wrapped with a null first argument, the same shape that
            // RefreshRequestAction and RestAuthCallback use.
            final RestFailure restFailure = new RestFailure(null, exception);

            Handler mainHandler = service.mainHandler;
            mainHandler.post(new CallbackRunnable(onFailure, restFailure));
        }

        return Unit.INSTANCE;
    }

    public OnRestSuccessContinuation(final kotlin.jvm.functions.Function1 restCall, final Object authResult, final RestService service, final kotlin.jvm.functions.Function1 onSuccess, final kotlin.jvm.functions.Function1 onFailure, final Continuation completion) {
        super(2, completion);

        this.restCall = restCall;
        this.authResult = authResult;
        this.service = service;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    // value is ignored; the captured fields are enough to rebuild the coroutine for a new
    // completion.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new OnRestSuccessContinuation(this.restCall, this.authResult, this.service, this.onSuccess, this.onFailure, completion);
    }
}
