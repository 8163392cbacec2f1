package app.coroutines;

import java.io.File;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType;

public final class OnLoadedCallback
        extends Lambda
        implements Function1 {
    @Override
    public Object invoke(Object result) {
        // The downloaded file becomes outputFile. Only DOCUMENT types also post the (documentId,
        // file) pair, and onSuccess runs for every type.
        File loadedFile = this.manager.workFile;
        this.manager.outputFile = loadedFile;
        if (this.type == DocumentType.DOCUMENT) {
            PdfDocumentManager manager = this.manager;
            manager.pendingResult.k(new Pair<>(this.documentId, loadedFile));
        }

        this.manager.onSuccess.invoke();
        return Unit.INSTANCE;
    }

    public OnLoadedCallback(PdfDocumentManager manager, DocumentType type, String documentId) {
        super(1);
        this.manager = manager;
        this.type = type;
        this.documentId = documentId;
    }

    public final PdfDocumentManager manager;
    public final DocumentType type;
    public final String documentId;
}
