// Stand-in: okhttp3.internal.http.RealInterceptorChain under its minified name v6.f_2: e = request(),
// b_4 / c = the chain's transmitter and exchange, b(request, transmitter, exchange) = proceed.
package v6;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.connection.Transmitter;
import okhttp3.internal.http.RealInterceptorChain;

public final class f_2 implements r6.s_2.a_2 {

    public final Interceptor.Chain real;
    public final r6.y_2 e;
    public final Transmitter b_4;
    public final Exchange c;

    public f_2(Interceptor.Chain real) {
        this.real = real;
        this.e = new r6.y_2(real.request());
        RealInterceptorChain chain = real instanceof RealInterceptorChain ? (RealInterceptorChain) real : null;
        this.b_4 = chain == null ? null : chain.transmitter();
        this.c = chain == null ? null : exchangeOf(chain);
    }

    // The chain's exchange, which application interceptors' chains do not have yet.
    private static Exchange exchangeOf(RealInterceptorChain chain) {
        try {
            return chain.exchange();
        } catch (IllegalStateException noExchange) {
            return null;
        }
    }

    public r6.d0_2 b(r6.y_2 request, Transmitter transmitter, Exchange exchange) throws IOException {
        if (real instanceof RealInterceptorChain) {
            return new r6.d0_2(((RealInterceptorChain) real).proceed(request.real, transmitter, exchange));
        }
        return new r6.d0_2(real.proceed(request.real));
    }
}
