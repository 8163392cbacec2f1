// Stand-in: com.google.gson.Gson under its minified name j4.h_2 (b = fromJson(String, Class)).
package j4;

import com.google.gson.Gson;

public final class h_2 {

    public final Gson real;

    public h_2() {
        this.real = new Gson();
    }

    public <T> T b(String json, Class<T> classOfT) {
        return real.fromJson(json, classOfT);
    }
}
