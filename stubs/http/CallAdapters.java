// Stand-in: retrofit2.DefaultCallAdapterFactory under the project's name http.CallAdapters.
// CallbackCall is its ExecutorCallbackCall (delegate = the call it wraps) and CallbackCall.CallWrapper the
// Callback that call hands its delegate (this$0 = the ExecutorCallbackCall).
package http;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallAdapters {

    private CallAdapters() {
    }

    public static final class CallbackCall<T> implements Call<T> {
        public final Call<T> delegate;

        public CallbackCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Response<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public void enqueue(Callback<T> callback) {
            // Hands the callback straight to the delegate. Retrofit's ExecutorCallbackCall instead
            // wraps it so results arrive on its callback executor, which is the main thread on
            // Android.
            delegate.enqueue(callback);
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public CallbackCall<T> clone() {
            return new CallbackCall<>(delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }

        public static final class CallWrapper {
            public final CallbackCall this$0;

            public CallWrapper(CallbackCall this$0) {
                this.this$0 = this$0;
            }
        }
    }
}
