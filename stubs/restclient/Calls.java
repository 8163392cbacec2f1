// Project helper: enqueues a Retrofit call with the project's app.network.ResultCallback, which hands the
// body to onSuccess or a RestFailure to onFailure.
package restclient;

import app.function.OneArgFunction;
import app.network.ResultCallback;

public final class Calls {

    private Calls() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void enqueue(OneArgFunction onSuccess, OneArgFunction onFailure, wa.b_2 call) {
        call.enqueue(new ResultCallback((app.function.l_2) onSuccess::invoke, (app.function.l_2) onFailure::invoke));
    }
}
