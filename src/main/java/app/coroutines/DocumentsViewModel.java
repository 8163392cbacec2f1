package app.coroutines;

import android.app.Application;
import app.adapter.TreeAdapter;
import app.document.rest.DocumentRepository;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentNodeData;
import app.signing.SigningProcessStateHolder;
import y1.b_2;
import y1.w_2;

public abstract class DocumentsViewModel extends b_2 {
    public final DocumentRepository repository;
    public final SigningProcessStateHolder storage;
    public final w_2<Boolean> loadingFailed;

    public DocumentsViewModel(Application application,
                       DocumentRepository repository,
                       SigningProcessStateHolder storage) {
        super(application);
        this.repository = repository;
        this.storage = storage;
        this.loadingFailed = new w_2<>();
    }

    /**
     * The node leaves its parent before the backend call. The local removal does not wait for the
     * backend and is not undone on failure. A node without a parent stays where it is.
     */
    public final void discardDocument(DocumentNodeData documentNodeData) {
        TreeAdapter.TreeNode treeNode = documentNodeData.getNode();
        TreeAdapter.TreeNode parent = treeNode.parent;
        if (parent != null) {
            parent.children.remove(treeNode);
        }
        String documentId = documentNodeData.getDocumentId();

        // Success and failure only log; neither changes the tree or loadingFailed.
        repository.updateDocumentState(documentId,
                DocumentRepository.DocumentState.DISCARDED,
                new DiscardSuccess(documentId),
                new DiscardFailure(documentId));
    }
}
