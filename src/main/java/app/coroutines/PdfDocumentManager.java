package app.coroutines;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;
import static kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import app.document.rest.DocumentRepository;
import app.network.RestFailure;
import app.session.SessionManager;
import app.signing.DocumentRecord;
import app.signing.SigningProcessStateHolder;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType;
import strings.ToStringBuilder;
import kotlinx.coroutines.CoroutineScope;
import y1.w_2;

/**
 * Owns one document's local files, its load state code and the callbacks that report load and
 * delete outcomes. State starts at 5. loadDocument sets it to 2, 3 or 4 and returns early when it
 * is 1.
 */
public final class PdfDocumentManager {
    public final Application application;
    public final SessionManager session;
    public final DocumentRepository repository;
    public final SigningProcessStateHolder storage;
    public final CoroutineScope scope;
    public final CoroutineScope backgroundScope;
    public final Function0<Unit> onSuccess;
    public final Function0<Unit> onCancel;
    public final Function0<Unit> onFailure;
    public final Function0<Unit> onDeleteFailed;

    public final w_2<Pair<String, File>> pendingResult;

    public String documentId;

    public DocumentRecord document;

    public File workFile;
    public File outputFile;
    public File cacheFile;
    /** Where a PDF handed over by another app is copied before it is loaded. */
    public File localFile;

    public boolean loaded;
    public PdfDocumentState state;

    public PdfDocumentManager(
            Application application,
            SessionManager session,
            DocumentRepository repository,
            SigningProcessStateHolder storage,
            CoroutineScope scope,
            CoroutineScope backgroundScope,
            Function0<Unit> onSuccess,
            Function0<Unit> onCancel,
            Function0<Unit> onFailure,
            Function0<Unit> onDeleteFailed) {
        super();

        this.application = application;
        this.session = session;
        this.repository = repository;
        this.storage = storage;
        this.scope = scope;
        this.backgroundScope = backgroundScope;
        this.onSuccess = onSuccess;
        this.onCancel = onCancel;
        this.onFailure = onFailure;
        this.onDeleteFailed = onDeleteFailed;

        // Random default name under files/documents. The directory is not created here, and
        // loadDocument replaces this file when the record has a local path.
        File documents = new File(application.getFilesDir(), "documents");
        workFile = new File(documents, UUID.randomUUID().toString());

        // The signing-in-progress directory is read at construction, so the manager must be built
        // while a signing process is held in storage.
        cacheFile = new File(storage.requireSigningInProgress().getPackageFile(), UUID.randomUUID().toString());
        localFile = new File(storage.requireSigningInProgress().getPackageFile(), UUID.randomUUID().toString());
        pendingResult = new w_2<>();
        state = PdfDocumentState.NOT_LOADED;
    }

    /**
     * documentId must be assigned first. Otherwise m is called and a NullPointerException is
     * thrown. Marks the document DOWNLOADED at the backend.
     */
    public final void downloadDocument() {
    DocumentRepository documentRepository = repository;
    String documentId = this.documentId;
    if (documentId == null) {
        throwUninitializedPropertyAccessException("documentId");
        throw null;
    } else {
        final class RemovedLogger extends Lambda implements Function1 {
            @Override
            public Object invoke(Object result) {
                StringBuilder builder = ToStringBuilder.create("Document ");
                // Reads documentId again when the callback runs, not the value captured when the
                // request was sent.
                String id = PdfDocumentManager.this.documentId;
                if (id == null) {
                    throwUninitializedPropertyAccessException("documentId");
                    throw null;
                }
                Log.i("", builder.append(id).append(" was removed at backend.").toString());
                return Unit.INSTANCE;
            }

            public RemovedLogger() {
                super(1);
            }
        }
        final class DeleteFailedCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object failure) {
                checkNotNullParameter((RestFailure) failure, "it");
                // Read at callback time; a null handler means the failure is dropped.
                Function0<Unit> onDeleteFailed = PdfDocumentManager.this.onDeleteFailed;
                if (onDeleteFailed != null) {
                    onDeleteFailed.invoke();
                }
                return Unit.INSTANCE;
            }

            public DeleteFailedCallback() {
                super(1);
            }
        }
        documentRepository.updateDocumentState(
                documentId,
                DocumentRepository.DocumentState.DOWNLOADED,
                new RemovedLogger(),
                new DeleteFailedCallback());
    }
}

    /**
     * Does nothing when state is 1. document must be set, and every re-read of it repeats the same
     * null check.
     */
    public final void loadDocument() {
        if (state == PdfDocumentState.LOADING) {
            return;
        }
        String path = null;

        DocumentRecord record = document;
        if (record != null) {
            path = record.getPath();

            DocumentRecord document1 = document;
            if (document1 != null) {
                // Signed or read documents get state 4 and open only from their local path. They
                // are never downloaded, and a missing path reports failure.
                if (document1.isSignedOrRead()) {
                    state = PdfDocumentState.SIGNED_OR_READ;

                    if (path != null) {
                        workFile = new File(path);
                        onSuccess.invoke();
                    } else {
                        onFailure.invoke();
                    }
                } else {
                    DocumentRecord document2 = document;
                    if (document2 != null) {
                        // Documents without a sign goal get state 3, and the rest get state 2.
                        // A PDF handed over by another app keeps EDITING, so the signed file goes
                        // back to that app.
                        if (state != PdfDocumentState.EDITING) {
                            state = document2.isNotSignGoal() ? PdfDocumentState.VIEW_SIGNED : PdfDocumentState.READY_TO_EDIT;
                        }

                        if (path != null) {
                            workFile = new File(path);
                            onSuccess.invoke();
                        } else {
                            DocumentRecord document3 = document;
                            if (document3 != null) {
                                String id = document3.documentId;
                                DocumentType documentType = document3.documentType;

                                // Downloads into the random workFile. OnLoadedCallback then
                                // publishes it as outputFile.
                                repository.downloadDocument(
                                        this.scope,
                                        id,
                                        documentType,
                                        this.workFile,
                                        new OnLoadedCallback(this, documentType, id),
                                        new OnFailureCallback(this));
                            } else {
                                throwUninitializedPropertyAccessException("document");
                                throw null;
                            }
                        }
                    } else {
                        throwUninitializedPropertyAccessException("document");
                        throw null;
                    }
                }
            } else {
                throwUninitializedPropertyAccessException("document");
                throw null;
            }
        } else {
            throwUninitializedPropertyAccessException("document");
            throw null;
        }
    }

    /**
     * Copies a PDF handed over by another app (a content or file URI) into localFile. Returns false
     * when it cannot be read or written.
     */
    public final boolean copyToLocalFile(Uri uri) {
        File parent = localFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream input = application.getContentResolver().openInputStream(uri);
             OutputStream output = new FileOutputStream(localFile)) {
            if (input == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
            return true;
        } catch (IOException | SecurityException e) {
            Log.e("PdfDocumentManager", "Error during copying document " + uri, e);
            return false;
        }
    }
}
