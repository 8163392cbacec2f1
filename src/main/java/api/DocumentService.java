package api;

import a5.l_2;

import java.util.Collection;

import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.document.dto.ResourceRef;
import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.document.dto.StaticDocumentDto;

import r6.f0_2;

import wa.b_2;

import za.f_2;
import za.o_2;
import za.s_2;
import za.t_2;
import za.w_2;

/**
 * Remote document endpoints. Paths are relative, and the {unitId}, {printerName} and {id}
 * placeholders match the names given on the parameters.
 */
public interface DocumentService {

    @f_2("signatus/documents/{unitId}/{printerName}")
    b_2<Collection<ResourceRef>> getDocumentsForPrinter(
            @s_2("unitId") String unitId,
            @s_2("printerName") String printerName
    );

    @f_2("signatus/documents-for-user")
    b_2<Collection<ResourceRef>> getDocumentsForUser();

    @f_2("signatus/attachments")
    b_2<Collection<ResourceRef>> getAttachments(@t_2("directory") String directory);

    @o_2("signatus/ack")
    b_2<l_2> acknowledgeSignature(@t_2("id") String id, @t_2("state") String state);

    /**
     * The download calls carry the extra w_2 annotation and return f0_2 rather than DTO
     * collections.
     */
    @w_2
    @f_2("signatus/download/{id}")
    b_2<f0_2> downloadDocument(@s_2("id") String id);

    @f_2("attachment/infos")
    b_2<Collection<StaticDocumentDto>> getAttachmentInfos();

    @w_2
    @f_2("signatus/attachment/{id}")
    b_2<f0_2> downloadAttachment(@s_2("id") String id);
}
