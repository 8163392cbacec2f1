// Stand-in: okhttp3.Response under its minified name r6.d0_2 (j = code). A Response is immutable.
package r6;

import okhttp3.Response;

public final class d0_2 {

    public final Response real;
    public final int j;

    public d0_2(Response real) {
        this.real = real;
        this.j = real.code();
    }
}
