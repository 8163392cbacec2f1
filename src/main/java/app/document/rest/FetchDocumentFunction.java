/*
 * Request function that RestService calls with RestCallParams and two callbacks. It builds a
 * DocumentService from ServiceFactory using the repository's application and the params' url,
 * organization and access token. It then runs getAttachments for the stored document id through
 * RestCalls.execute.
 */
package app.document.rest;

import api.DocumentService;
import app.client.RestCalls;
import app.client.ServiceFactory;
import authrest.RestService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FetchDocumentFunction extends Lambda<Unit> implements Function3<RestService.RestCallParams, Function1<Object, Unit>, Function1<? super Throwable, Unit>, Unit> {
    /**
     * Id of the document whose attachments are requested. It is stored without a check, unlike the
     * params and callbacks, which are null-checked on each invoke.
     */
    public final String documentId;
    public final DocumentRepository repository;

    public FetchDocumentFunction(DocumentRepository documentRepository, String documentId) {
        super(3);
        this.repository = documentRepository;
        this.documentId = documentId;
    }

    @Override
    public final Unit invoke(RestService.RestCallParams params, Function1<Object, Unit> onRestSuccess, Function1<? super Throwable, Unit> onRestFailure) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(onRestSuccess, "onRestSuccess");
        Intrinsics.checkNotNullParameter(onRestFailure, "onRestFailure");
        RestCalls.execute(onRestSuccess, onRestFailure, ((DocumentService) new ServiceFactory(this.repository.application, params.url, params.organization, params.accessToken, 1).service).getAttachments(this.documentId));
        return Unit.INSTANCE;
    }

}
