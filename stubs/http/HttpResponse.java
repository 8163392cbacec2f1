// Stand-in: retrofit2.Response under the project's name http.HttpResponse.
package http;

import retrofit2.Response;

public final class HttpResponse<T> {

    public final Response<T> real;

    public HttpResponse(Response<T> real) {
        this.real = real;
    }
}
