/*
 * Request function that RestService calls with RestCallParams and two callbacks. It builds a
 * DocumentService from ServiceFactory using the repository's application and the params' url,
 * organization and access token. It then runs getAttachmentInfos through RestCalls.execute.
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

public final class FetchAllFunction extends Lambda<Unit> implements Function3<RestService.RestCallParams, Function1<Object, Unit>, Function1<? super Throwable, Unit>, Unit> {
    /**
     * Supplies only the Application context; no other repository state is read.
     */
    public final DocumentRepository repository;

    public FetchAllFunction(DocumentRepository documentRepository) {
        super(3);
        this.repository = documentRepository;
    }

    @Override
    public final Unit invoke(RestService.RestCallParams params, Function1<Object, Unit> onRestSuccess, Function1<? super Throwable, Unit> onRestFailure) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(onRestSuccess, "onRestSuccess");
        Intrinsics.checkNotNullParameter(onRestFailure, "onRestFailure");
        // The service is rebuilt on each call, so a changed token or url in params takes effect on
        // the next invocation.
        RestCalls.execute(onRestSuccess, onRestFailure, ((DocumentService) new ServiceFactory(this.repository.application, params.url, params.organization, params.accessToken, 1).service).getAttachmentInfos());
        return Unit.INSTANCE;
    }

}
