// Stand-in: retrofit2.Response under its minified name wa.z_2 (a = raw okhttp response, b = body,
// a() = isSuccessful). A Response is immutable, so its raw response and body are taken once.
package wa;

import retrofit2.Response;

public final class z_2<T> {

    public final Response<T> real;
    public final r6.d0_2 a;
    public final T b;

    public z_2(Response<T> real) {
        this.real = real;
        this.a = new r6.d0_2(real.raw());
        this.b = real.body();
    }

    public boolean a() {
        return real.isSuccessful();
    }
}
