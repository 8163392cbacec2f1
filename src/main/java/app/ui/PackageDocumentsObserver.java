/*
 * Observes two values for PackageSigningFragment, chosen by the kind given at construction. Kind 0
 * receives the package's document map, builds a new DocumentsAdapter from the map values with
 * DocumentSelectionHandler as its click listener, and installs it on the RecyclerView. Any other
 * kind receives a document id and path pair and writes the path into the matching entry of the
 * view model's documents map. DocumentSelectionHandler later reads that path when a row is tapped.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.adapter.DocumentsAdapter;
import pl.fenvidor.sign.pdfsigner.application.ui.PackageSigningFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PackageSigningViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable;

public final class PackageDocumentsObserver
implements y1.x_2 {
    /**
     * 0 for the document map, and any other value for an id and path pair.
     */
    public final int switching_field;
    public final PackageSigningFragment fragment;

    public PackageDocumentsObserver(PackageSigningFragment packageSigningFragment, int kind) {
        switching_field = kind;
        fragment = packageSigningFragment;
    }

    @Override
    public final void c(Object object) {
        switch (switching_field) {
            case 0: {
                PackageSigningFragment signingFragment = fragment;
                // A null map throws NullPointerException at map.size(); the values are copied in
                // the map's insertion order.
                Map map = (LinkedHashMap) object;
                Context context = signingFragment.p0();
                ArrayList list = new ArrayList<>(map.size());
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    list.add((DocumentDescriptionParcelable) entry.getValue());
                }
                List documentList = b5.i_2.c0(list);
                (signingFragment.documentsAdapter = new DocumentsAdapter(context, documentList)).clickListener =
                        new DocumentSelectionHandler(signingFragment);
                RecyclerView recyclerView = signingFragment.documentsRecyclerView;
                if (recyclerView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("documentsRecyclerView");
                    throw null;
                }
                DocumentsAdapter adapter = signingFragment.documentsAdapter;
                if (adapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("documentsAdapter");
                    throw null;
                }
                // Setting a new adapter makes the RecyclerView drop its old rows and bind from
                // this one.
                recyclerView.setAdapter(adapter);
                return;
            }
            default: {
                PackageSigningFragment signingFragment = fragment;
                a5.f_2 pair = (a5.f_2) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signingFragment, "this$0");
                // The pair's h and i values are cast to String as id and path; a value of another
                // type throws ClassCastException.
                String documentId = (String) pair.h;
                String documentPath = (String) pair.i;
                PackageSigningViewModel model = signingFragment.getViewModel();
                Objects.requireNonNull(model);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentId, "documentId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentPath, "documentPath");
                LinkedHashMap<String, DocumentDescriptionParcelable> documents = model.documents;
                if (documents == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("documents");
                    throw null;
                }
                DocumentDescriptionParcelable parcelable = documents.get(documentId);
                // An id not present in the map is ignored without error; otherwise the new path
                // replaces any earlier one on that entry.
                if (parcelable != null) {
                    parcelable.setDocumentPath(documentPath);
                }
                return;
            }
        }
    }
}
