// Stand-in: retrofit2.Call under its minified name wa.b_2. Each b_2 carries a real retrofit2.Call and hands
// every call on to it; b_2.a_2 is the CallAdapter.Factory that lets Retrofit service methods return b_2.
package wa;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.annotation.Annotation;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class b_2<T> implements Call<T> {

    public final Call<T> real;

    public b_2(Call<T> real) {
        this.real = real;
    }

    public static <T> b_2<T> of(Call<T> call) {
        return call == null || call instanceof b_2 ? (b_2<T>) call : new b_2<>(call);
    }

    @Override
    public Response<T> execute() throws IOException {
        return real.execute();
    }

    @Override
    public void enqueue(Callback<T> callback) {
        real.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.onResponse(b_2.this, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.onFailure(b_2.this, t);
            }
        });
    }

    @Override
    public boolean isExecuted() {
        return real.isExecuted();
    }

    @Override
    public void cancel() {
        real.cancel();
    }

    @Override
    public boolean isCanceled() {
        return real.isCanceled();
    }

    @Override
    public b_2<T> clone() {
        return new b_2<>(real.clone());
    }

    @Override
    public Request request() {
        return real.request();
    }

    @Override
    public Timeout timeout() {
        return real.timeout();
    }

    // Adapts the retrofit2.Call a service method makes to the b_2 the method is declared to return.
    public static final class a_2 extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != b_2.class) {
                return null;
            }
            // A raw b_2 return type is not rejected here: the cast in getActualTypeArguments fails
            // later with a ClassCastException. Retrofit's own handling of a raw Call throws an
            // IllegalArgumentException asking for Call<Foo>.
            final Type callType = new java.lang.reflect.ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return ((java.lang.reflect.ParameterizedType) returnType).getActualTypeArguments();
                }

                @Override
                public Type getRawType() {
                    return Call.class;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            };
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Call<Object>> delegate =
                    (CallAdapter<Object, Call<Object>>) retrofit.nextCallAdapter(this, callType, annotations);
            return new CallAdapter<Object, b_2<Object>>() {
                @Override
                public Type responseType() {
                    return delegate.responseType();
                }

                @Override
                public b_2<Object> adapt(Call<Object> call) {
                    return new b_2<>(delegate.adapt(call));
                }
            };
        }
    }
}
