/*
 * Declares Retrofit endpoints for fetching document references and files and for acknowledging a
 * signature. Each method maps its arguments onto URL path segments or query parameters. The
 * interface holds no state, so calls can be made in any order.
 */
package api;

import java.util.Collection;

import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.document.dto.ResourceRef;
import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.document.dto.StaticDocumentDto;

import r6.f0_2;

import wa.b_2;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface DocumentService {

    /**
     * Both path values are inserted into the URL as given; for example, unit "7" and printer "P1"
     * give .../documents/7/P1.
     */
    @GET("signatus/documents/{unitId}/{printerName}")
    b_2<Collection<ResourceRef>> getDocumentsForPrinter(
            @Path("unitId") String unitId,
            @Path("printerName") String printerName
    );

    @GET("signatus/documents-for-user")
    b_2<Collection<ResourceRef>> getDocumentsForUser();

    @GET("signatus/attachments")
    b_2<Collection<ResourceRef>> getAttachments(@Query("directory") String directory);

    /**
     * Sends id and state as query parameters on a POST. The result type is Unit, so the caller
     * only learns whether the call succeeded or failed.
     */
    @POST("signatus/ack")
    b_2<kotlin.Unit> acknowledgeSignature(@Query("id") String id, @Query("state") String state);

    /**
     * The download calls are @Streaming and return f0_2 rather than DTO
     * collections.
     */
    @Streaming
    @GET("signatus/download/{id}")
    b_2<f0_2> downloadDocument(@Path("id") String id);

    @GET("attachment/infos")
    b_2<Collection<StaticDocumentDto>> getAttachmentInfos();

    @Streaming
    @GET("signatus/attachment/{id}")
    b_2<f0_2> downloadAttachment(@Path("id") String id);
}
