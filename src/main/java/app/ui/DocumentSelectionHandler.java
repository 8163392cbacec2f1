/*
 * Turns a tapped document row on the package signing screen into a navigation with
 * OpenDocumentAction. q receives the selected DocumentDescriptionParcelable and decides read-only
 * from its goal. It then looks the same id up twice in the view model's documents map, once for
 * the signed-or-read flag and once for the stored path. Both values come from the map, not from
 * the tapped object, so they reflect updates such as PackageDocumentsObserver writing a path. The
 * action is finally passed to the fragment's NavController.
 */
package app.ui;

import androidx.navigation.NavController;

import java.util.LinkedHashMap;
import java.util.Objects;

import pl.fenvidor.sign.pdfsigner.application.service.document.data.DocumentGoal;
import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType;
import pl.fenvidor.sign.pdfsigner.application.ui.PackageSigningFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PackageSigningViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable;

public final class DocumentSelectionHandler
extends l5.i_2
implements k5.l_2 {
    public DocumentSelectionHandler(PackageSigningFragment packageSigningFragment) {
        // Passes the fragment, its class, and the name and JVM signature of onDocumentSelected to
        // the superclass constructor; q later casts field i back to PackageSigningFragment.
        super(1, packageSigningFragment, PackageSigningFragment.class, "onDocumentSelected", "onDocumentSelected(Lpl/fenvidor/sign/pdfsigner/application/viewmodel/dto/DocumentDescriptionParcelable;)V", 0);
    }

    @Override
    public Object q(Object object) {
        DocumentDescriptionParcelable selected = (DocumentDescriptionParcelable) object;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selected, "p0");
        PackageSigningFragment signingFragment = (PackageSigningFragment) this.i;
        Objects.requireNonNull(signingFragment);
        String documentId = selected.getDocumentId();
        DocumentType documentType = selected.getDocumentType();
        // documents that are not meant for signing are opened read-only
        boolean readOnly = selected.getDocumentGoal() == null || selected.getDocumentGoal() != DocumentGoal.SIGN;
        PackageSigningViewModel model = signingFragment.getViewModel();
        String stateDocumentId = selected.getDocumentId();
        Objects.requireNonNull(model);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stateDocumentId, "documentId");
        LinkedHashMap<String, DocumentDescriptionParcelable> documents = model.documents;
        // Throws if the view model's documents map has not been set yet.
        if (documents == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("documents");
            throw null;
        }
        // An id missing from the map gives null here, and that null becomes false below, so an
        // unknown document opens as neither signed nor read.
        DocumentDescriptionParcelable stored = documents.get(stateDocumentId);
        Boolean signedOrRead;
        if (stored == null) {
            signedOrRead = null;
        } else {
            signedOrRead = stored.isSignedOrRead();
        }
        boolean isSignedOrRead = signedOrRead == null ? false : signedOrRead.booleanValue();
        PackageSigningViewModel pathModel = signingFragment.getViewModel();
        String pathDocumentId = selected.getDocumentId();
        Objects.requireNonNull(pathModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pathDocumentId, "documentId");
        LinkedHashMap<String, DocumentDescriptionParcelable> pathDocuments = pathModel.documents;
        if (pathDocuments == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("documents");
            throw null;
        }
        DocumentDescriptionParcelable pathEntry = pathDocuments.get(pathDocumentId);
        // The path is null when the id is not in the map or the stored entry has no path, and the
        // action is still built with that null.
        String documentPath = pathEntry == null ? null : pathEntry.getDocumentPath();
        // Arguments in order: id, type, null, false, the read-only flag, the signed-or-read flag,
        // the path and null; the null and false slots do not depend on the selection.
        OpenDocumentAction action = new OpenDocumentAction(documentId, documentType, null, false, readOnly, isSignedOrRead, documentPath, null);
        NavController navController = signingFragment.navController;
        if (navController == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        // Throws UninitializedPropertyAccessException when navController has not been assigned, so
        // a tap before setup fails instead of being ignored.
        navController.navigate(action);
        return a5.l_2.a;
    }
}
