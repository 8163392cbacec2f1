// Stand-in: okhttp3.ResponseBody (r6.f0_2) under the project's name http.FileResponse; body() is the real
// okhttp3.ResponseBody and contentLength() its length. r6.f0_2 is the class behind this name.
package http;

import okhttp3.ResponseBody;

public interface FileResponse {

    ResponseBody body();

    long contentLength();
}
