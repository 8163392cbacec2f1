package api.upload;

import r6.f0_2;
import okhttp3.MultipartBody;

import wa.b_2;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Single endpoint on the relative path "upload" that takes one file part.
 */
public interface UploadApi {
    @Multipart
    @POST("upload")
    b_2<f0_2> upload(@Part MultipartBody.Part file);
}
