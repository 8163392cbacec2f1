/*
 * Takes the value that the REST function passes back and turns it into a REST call plus a success
 * or failure callback. With no coroutine scope, the call and both callbacks run directly on the
 * invoking thread. With a scope, the same work is wrapped in an OnRestSuccessContinuation and
 * launched on the background dispatcher, which posts the callbacks to the main thread.
 */
package authrest;

import coroutines.ActivityRetainedFactory;
import coroutines.CoroutineDispatchers;
import coroutines.CoroutineLauncher;

import app.function.OneArgFunction;

import lambdas.LambdaBase;

import app.network.RestFailure;

import unit.Unit;

public final class RefreshRequestAction extends LambdaBase implements OneArgFunction {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlin.jvm.functions.Function1 restCall;
    public final kotlin.jvm.functions.Function1 onSuccess;
    public final kotlin.jvm.functions.Function1 onFailure;
    public final RestService service;

    @Override
    public Object invoke(Object p1) {
        Object response = p1;

        // A null response is dropped: neither callback runs and Unit is returned.
        if (response != null) {
            if (this.scope == null) {
                // The cast assumes restCall returns a RestService.RequestResult; a null exception
                // counts as success even when result is null.
                RestService.RequestResult result = (RestService.RequestResult) this.restCall.invoke(response);
                if (result.exception == null) {
                    this.onSuccess.invoke(result.result);
                }
                else {
                    final RestFailure restFailure = new RestFailure(null, result.exception);
                    this.onFailure.invoke(restFailure);
                }
            }
            else {
                final OnRestSuccessContinuation continuation = new OnRestSuccessContinuation(this.restCall, response, this.service, this.onSuccess, this.onFailure, null);
                CoroutineLauncher.launch$default(this.scope, CoroutineDispatchers.background, 0, continuation, 2, null);
            }
        }

        return Unit.INSTANCE;
    }

    public RefreshRequestAction(final kotlinx.coroutines.CoroutineScope scope, final kotlin.jvm.functions.Function1 restCall, final kotlin.jvm.functions.Function1 onSuccess, final kotlin.jvm.functions.Function1 onFailure, final RestService service) {
        super(1);
        this.scope = scope;
        this.restCall = restCall;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.service = service;
    }
}
