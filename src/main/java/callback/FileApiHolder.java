package callback;

import android.app.Application;

import java.util.HashMap;

import api2.FileApi;

import restclient.RetrofitClient;

/**
 * Builds the FileApi for downloads by absolute URL (the update's download URL). No token goes with
 * it; the base URL only satisfies Retrofit and is never called.
 */
public final class FileApiHolder extends RetrofitClient {
    public final Object fileApi;

    public FileApiHolder(Application application) {
        super(application, "http://localhost/", null, new HashMap<>());
        this.fileApi = ((wa.a0_2) i).b(FileApi.class);
    }
}
