// Stand-in: okhttp3.Request under its minified name r6.y_2; y_2.a_2 is Request.Builder (c = its headers,
// c.a = add, a() = build).
package r6;

import okhttp3.Request;

public final class y_2 {

    public final Request real;

    public y_2(Request real) {
        this.real = real;
    }

    public static final class a_2 {

        public final Request.Builder real;
        public final Headers c;

        public a_2(y_2 request) {
            this.real = request.real.newBuilder();
            this.c = new Headers(real);
        }

        // build
        public y_2 a() {
            return new y_2(real.build());
        }

        // The builder's Headers.Builder.
        public static final class Headers {
            private final Request.Builder builder;

            Headers(Request.Builder builder) {
                this.builder = builder;
            }

            // add
            public Headers a(String name, String value) {
                builder.addHeader(name, value);
                return this;
            }
        }
    }
}
