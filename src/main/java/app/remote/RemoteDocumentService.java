/*
 * Retrofit GET call whose full target URL is passed on each call.
 */
package app.remote;

import r6.f0_2;

import wa.b_2;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RemoteDocumentService
{
   @GET
   b_2<f0_2> loadDocument(@Url String resource);
}
