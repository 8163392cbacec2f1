// The project's Retrofit client holder base (application, base URL, token, extra headers), which R8 merged
// into androidx.appcompat.widget.y_2 together with unrelated library classes; api2.ApiClient extends it.
// Field i is the Retrofit instance (wa.a0_2). Requests carry the project's AuthHeaderInterceptor; service
// methods declared with wa.b_2 calls and r6.f0_2 bodies get them through wa.b_2.a_2 and r6.f0_2.a_2, other
// bodies go through Gson.
package restclient;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import app.network.AuthHeaderInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public final Object i;

    public RetrofitClient(Application application, String baseUrl, String token, Map<String, String> headers) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthHeaderInterceptor(application, token, headers))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // Callbacks on the main thread, as Retrofit does by itself on a device (it only detects
                // Android on Dalvik, not under the host).
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addCallAdapterFactory(new wa.b_2.a_2())
                .addConverterFactory(new r6.f0_2.a_2())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        this.i = new wa.a0_2(retrofit);
    }
}
