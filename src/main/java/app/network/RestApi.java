package app.network;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;

import wa.b_2;

/**
 * The gateway's settings of a mobile application: key-value pairs (offlineModeEnabled,
 * applicationTitle, style, ...) that AppConfigService applies.
 */
public interface RestApi {
    @GET("settings/{application}/{name}")
    b_2<Map<String, String>> fetch(@Path("application") String application, @Path("name") String name);
}
