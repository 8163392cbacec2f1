package app.client;

import app.network.ResultCallback;

import kotlin.jvm.functions.Function1;

/**
 * Runs a gateway call in the background: the body goes to onSuccess, a failed response or a call
 * failure goes to onFailure as an app.network.RestFailure.
 */
public final class RestCalls {

    private RestCalls() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void execute(Function1 onSuccess, Function1 onFailure, wa.b_2 call) {
        call.enqueue(new ResultCallback(
                (app.function.l_2) value -> {
                    onSuccess.invoke(value);
                    return a5.l_2.a;
                },
                (app.function.l_2) failure -> {
                    onFailure.invoke(failure);
                    return a5.l_2.a;
                }));
    }
}
