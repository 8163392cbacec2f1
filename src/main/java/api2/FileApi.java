/*
 * Declares a streamed GET of a file whose URL each call supplies.
 */
package api2;

import r6.f0_2;

import wa.b_2;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileApi {
    @GET
    @Streaming
    b_2<f0_2> fetchFile(@Url String relativeUrl);
}
