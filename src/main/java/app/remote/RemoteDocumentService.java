package app.remote;

import http.FileResponse;

import rest.Call;

import annotations.GET;
import annotations.Path2;

public interface RemoteDocumentService
{
   /**
    * Nothing is requested until the caller executes or enqueues the returned Call.
    */
   @GET
   Call<FileResponse> loadDocument(@Path2 String resource);
}
