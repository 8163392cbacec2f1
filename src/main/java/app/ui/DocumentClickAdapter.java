/*
 * Function object that forwards a clicked document node from the packages list to the fragment's
 * openDocument with DocumentType.DOCUMENT. DeviceDocumentsFragment uses the same path for its own
 * list. It always returns a5.l_2.a.
 */
package app.ui;

import java.util.Objects;

import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentNodeData;

import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType;

public final class DocumentClickAdapter extends l5.i_2 implements k5.l_2 {


    public DocumentClickAdapter(PackagesListFragment fragment) {
        super(1, fragment, PackagesListFragment.class, "onDocumentClick", "onDocumentClick(Lpl/fenvidor/sign/pdfsigner/application/viewmodel/data/DocumentNodeMate;)V", 0);
    }

    @Override
    public Object q(Object p0) {
        DocumentNodeData documentNodeMate = (DocumentNodeData) p0;
        // A null node fails this check before the fragment is reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentNodeMate, "p0");
        BaseDocumentsFragment fragment = (PackagesListFragment) this.i;
        Objects.requireNonNull(fragment);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentNodeMate, "documentNodeMate");
        fragment.openDocument(documentNodeMate, DocumentType.DOCUMENT);
        return a5.l_2.a;
    }
}
