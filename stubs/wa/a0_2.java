// Stand-in: retrofit2.Retrofit under its minified name wa.a0_2 (b = create).
package wa;

import retrofit2.Retrofit;

public final class a0_2 {

    public final Retrofit real;

    public a0_2(Retrofit real) {
        this.real = real;
    }

    public <T> T b(Class<T> service) {
        return real.create(service);
    }
}
