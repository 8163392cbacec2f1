// Stand-in: okhttp3.ResponseBody under its minified name r6.f0_2 (h = string). It carries the real body and
// hands every call on to it; f0_2.a_2 is the Retrofit Converter.Factory that hands service methods declared
// with an f0_2 body the ResponseBody Retrofit's built-in converter gives (buffered unless @Streaming), and
// those declared with a kotlin.Unit body under its minified name a5.l_2 what the built-in converter does for Unit.
// http.FileResponse, app.http.FileResponse and network.FileResponse are the same body under the project's other names.
package r6;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class f0_2 extends ResponseBody implements http.FileResponse, app.http.FileResponse, network.FileResponse {

    public final ResponseBody real;

    public f0_2(ResponseBody real) {
        this.real = real;
    }

    @Override
    public MediaType contentType() {
        return real.contentType();
    }

    @Override
    public long contentLength() {
        return real.contentLength();
    }

    @Override
    public BufferedSource source() {
        return real.source();
    }

    @Override
    public void close() {
        real.close();
    }

    @Override
    public ResponseBody body() {
        return real;
    }

    // string (its IOException passes through undeclared, as from the Kotlin caller)
    public String h() {
        try {
            return string();
        } catch (IOException e) {
            throw f0_2.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    public static final class a_2 extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == a5.l_2.class) {
                // kotlin.Unit under its minified name a5.l_2: the body is closed as for kotlin.Unit.
                final Converter<ResponseBody, ?> unit = retrofit.nextResponseBodyConverter(null, kotlin.Unit.class, annotations);
                return (Converter<ResponseBody, a5.l_2>) value -> {
                    unit.convert(value);
                    return a5.l_2.a;
                };
            }
            if (type != f0_2.class) {
                return null;
            }
            final Converter<ResponseBody, ResponseBody> builtIn =
                    retrofit.nextResponseBodyConverter(null, ResponseBody.class, annotations);
            return (Converter<ResponseBody, f0_2>) value -> {
                ResponseBody body = builtIn.convert(value);
                return body == null ? null : new f0_2(body);
            };
        }
    }
}
