// Stand-in: retrofit2.Callback under the project's name http.ResponseCallback; a response given as
// http.HttpResponse is handed on as the retrofit2.Response it carries.
package http;

import retrofit2.Call;
import retrofit2.Callback;

public interface ResponseCallback<T> extends Callback<T> {

    default void onResponse(Call<T> call, HttpResponse<T> response) {
        onResponse(call, response.real);
    }
}
