/*
 * Applies observed values to SignedDocumentsFragment, with one class serving three feeds chosen by
 * the integer given at construction. Kind 0 takes a Boolean and shows the package and
 * document-list labels while hiding the not-started label, or the reverse. Kind 1 takes a document
 * map and rebuilds the adapter's list from its values. Any other kind takes a String for the
 * package name label. Each branch reads the fragment's binding or adapter when the value arrives,
 * so it fails if that is not set at that moment.
 */
package app.ui;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.adapter.DocumentsAdapter;
import androidx.core.view.ViewKt;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable;
import ra.SignedDocumentsBinding;

public final class DocumentListObserver
implements y1.x_2 {
    /**
     * Selects the branch in c: 0 for the signing-started flag, 1 for the document map, and any
     * other value for the package name.
     */
    public final int switching_field;
    public final SignedDocumentsFragment fragment;

    public DocumentListObserver(SignedDocumentsFragment signedDocumentsFragment, int kind) {
        switching_field = kind;
        fragment = signedDocumentsFragment;
    }

    @Override
    public final void c(Object object) {
        switch (switching_field) {
            case 0: {
                SignedDocumentsFragment signedFragment = fragment;
                Boolean signingStarted = (Boolean) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signedFragment, "this$0");
                SignedDocumentsBinding binding = signedFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                TextView packageTextView = binding.packageTextView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageTextView, "binding.packageTextView");
                // Only an exact Boolean.TRUE shows this label; both null and FALSE hide it,
                // because areEqual compares instead of unboxing.
                ViewKt.setVisible(packageTextView, kotlin.jvm.internal.Intrinsics.areEqual(signingStarted, Boolean.TRUE));
                SignedDocumentsBinding listBinding = signedFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(listBinding);
                TextView documentListTextView = listBinding.documentListTextView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(documentListTextView, "binding.documentListTextView");
                ViewKt.setVisible(documentListTextView, kotlin.jvm.internal.Intrinsics.areEqual(signingStarted, Boolean.TRUE));
                SignedDocumentsBinding notStartedBinding = signedFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(notStartedBinding);
                TextView signingNotStartedTextView = notStartedBinding.signingNotStartedTextView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(signingNotStartedTextView, "binding.signingNotStartedTextView");
                // The negated comparison makes this label the complement of the two above, so for
                // null it is shown while they are hidden.
                ViewKt.setVisible(signingNotStartedTextView, !kotlin.jvm.internal.Intrinsics.areEqual(signingStarted, Boolean.TRUE));
                return;
            }
            case 1: {
                SignedDocumentsFragment signedFragment = fragment;
                // The cast requires a LinkedHashMap, whose insertion order sets the order of the
                // rows built below.
                Map map = (LinkedHashMap) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signedFragment, "this$0");
                DocumentsAdapter adapter = signedFragment.documentListAdapter;
                // A missing adapter throws UninitializedPropertyAccessException instead of
                // skipping the update.
                if (adapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("documentListAdapter");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(map, "it");
                // Only the map values are kept and the keys are dropped; a map of three documents
                // gives a list of three entries in the map's order.
                ArrayList list = new ArrayList<>(map.size());
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    list.add((DocumentDescriptionParcelable) entry.getValue());
                }
                // The result of b5.i_2.c0 on the list replaces adapter.documents as a whole, and
                // notifyDataSetChanged makes the RecyclerView rebind every row rather than
                // applying per-item changes.
                adapter.documents = b5.i_2.c0(list);
                adapter.notifyDataSetChanged();
                // After each list update, invalidateOptionsMenu is called on the result of o0 so
                // the options menu is built again.
                signedFragment.o0().invalidateOptionsMenu();
                return;
            }
            default: {
                SignedDocumentsFragment signedFragment = fragment;
                // Every kind other than 0 or 1 lands here, so the value must be a String or the
                // cast throws ClassCastException.
                String text = (String) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signedFragment, "this$0");
                SignedDocumentsBinding binding = signedFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                binding.packageNameTextView.setText(text);
                return;
            }
        }
    }
}
