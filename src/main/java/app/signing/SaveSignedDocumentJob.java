/*
 * Finishes one downloaded document by renaming path plus ".tmp" to path. Only when the rename
 * succeeds does it add a StaticDocument built from the dto to the shared list and write that list
 * through the service's saveList. One permit of the semaphore is released in a finally block,
 * whether the rename succeeds, fails or throws. save runs the body directly on the current object,
 * while m runs it on a fresh copy made by h.
 */
package app.signing;

import java.io.File;
import java.util.List;

import document.packaging.StaticDocument;
import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.document.dto.StaticDocumentDto;

@e5.e_2(c = "pl.fenvidor.sign.pdfsigner.application.service.document.StaticDocumentService$requestDocuments$1$1$1$2$1", f = "StaticDocumentService.kt", l = {}, m = "invokeSuspend")
/* compiled from: StaticDocumentService.kt */
public final class SaveSignedDocumentJob extends e5.i_2 implements k5.p_2 {
    public final StaticDocumentDto $dto;
    public final List<StaticDocument> $documents;
    public final File $file;
    public final kotlinx.coroutines.sync.Semaphore $handler;
    public final String $path;
    public final StaticDocumentService this$0;

    public SaveSignedDocumentJob(String path, StaticDocumentDto staticDocumentDto, List<StaticDocument> documents, StaticDocumentService staticDocumentService, File file, kotlinx.coroutines.sync.Semaphore handler, c5.d_2<? super SaveSignedDocumentJob> continuation) {
        super(2, (c5.d_2) continuation);
        this.$path = path;
        this.$dto = staticDocumentDto;
        this.$documents = documents;
        this.this$0 = staticDocumentService;
        this.$file = file;
        this.$handler = handler;
    }

    // Passes a null continuation to the full constructor.
    public SaveSignedDocumentJob(String path, StaticDocumentDto staticDocumentDto, List<StaticDocument> documents, StaticDocumentService staticDocumentService, File file, kotlinx.coroutines.sync.Semaphore handler) {
        this(path, staticDocumentDto, documents, staticDocumentService, file, handler, null);
    }

    /**
     * Runs the job on the calling thread.
     */
    public final void save() {
        // Runs u on this object without copying it, so the rename, the list update and the file
        // write finish before save returns.
        u(a5.l_2.a);
    }

    @Override
    public final c5.d_2<a5.l_2> h(Object obj, c5.d_2<?> continuation) {
        return (c5.d_2<a5.l_2>) (c5.d_2) new SaveSignedDocumentJob(this.$path, this.$dto, this.$documents, this.this$0, this.$file, this.$handler, (c5.d_2) continuation);
    }

    @Override
    public Object m(Object coroutineScope, Object continuation) {
        SaveSignedDocumentJob job = (SaveSignedDocumentJob) h(coroutineScope, (c5.d_2) continuation);
        a5.l_2 unit = a5.l_2.a;
        job.u(unit);
        return unit;
    }

    @Override
    public final Object u(Object obj) {
        u2.a_2.D(obj);
        try {
            // the download is written to a ".tmp" file and only listed once it has its final name
            File tempFile = new File(kotlin.jvm.internal.Intrinsics.stringPlus(this.$path, ".tmp"));
            File targetFile = new File(this.$path);
            // If renameTo fails, for example because the temporary file is missing, the document
            // is neither listed nor saved, but the permit is still released.
            if (tempFile.renameTo(targetFile)) {
                List<StaticDocument> documents = this.$documents;
                // The entry keeps the dto's own path as well as the local path that the renamed
                // file now has.
                documents.add(new StaticDocument(this.$dto.getId(), this.$dto.getName(), this.$dto.getPath(), this.$dto.getUrl(), this.$dto.getHashValue(), this.$path));
                StaticDocumentService service = this.this$0;
                File listFile = this.$file;
                List<StaticDocument> existingDocuments = this.$documents;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(existingDocuments, "existingDocuments");
                // Writes the whole list, including entries added before this one, to listFile.
                service.saveList(listFile, existingDocuments);
            }
        } finally {
            // Runs even when saveList or the rename throws, so an exception does not keep the
            // permit taken.
            this.$handler.release();
        }
        return a5.l_2.a;
    }
}
