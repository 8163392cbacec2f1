// Stand-in: okhttp3.Interceptor under its minified name r6.s_2 (a = intercept); s_2.a_2 is Interceptor.Chain.
// The chain the project's interceptor gets is the real chain as v6.f_2 (RealInterceptorChain).
package r6;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public interface s_2 extends Interceptor {

    d0_2 a(a_2 chain);

    @Override
    default Response intercept(Interceptor.Chain chain) throws IOException {
        return a(new v6.f_2(chain)).real;
    }

    // Stand-in: okhttp3.Interceptor.Chain under its minified name s_2.a_2.
    interface a_2 {
    }
}
