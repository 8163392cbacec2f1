/*
 * Adapts two one-argument functions to the two callbacks of d_2. When httpResponse.a() is true, a
 * passes httpResponse.b to onSuccess; otherwise it passes a RestFailure holding httpResponse.a.j
 * and no throwable to onFailure. b passes a RestFailure with no code and the throwable to
 * onFailure.
 */
package app.network;

import app.function.l_2;

import wa.b_2;
import wa.d_2;
import wa.z_2;

public final class ResultCallback<T> implements d_2<T> {
    public final l_2<T, a5.l_2> onSuccess;
    public final l_2<RestFailure, a5.l_2> onFailure;

    public ResultCallback(l_2<? super T, a5.l_2> oneArgFunction, l_2<? super RestFailure, a5.l_2> oneArgFunction2) {
        // The casts only narrow the wildcard types; each function is stored as given.
        this.onSuccess = (l_2<T, a5.l_2>) oneArgFunction;
        this.onFailure = (l_2<RestFailure, a5.l_2>) oneArgFunction2;
    }

    @Override
    public void a(b_2<T> call, z_2<T> httpResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(httpResponse, "response");
        if (httpResponse.a()) {
            this.onSuccess.q(httpResponse.b);
        } else {
            this.onFailure.q(new RestFailure(httpResponse.a.j, null));
        }
    }

    @Override
    public void b(b_2<T> call, Throwable th) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "t");
        this.onFailure.q(new RestFailure(null, th));
    }
}
