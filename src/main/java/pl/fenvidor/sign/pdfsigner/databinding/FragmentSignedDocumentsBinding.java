// Generated view binding of res/layout/fragment_signed_documents.xml. Its fields are declared in
// ra.SignedDocumentsBinding, the name under which DocumentListObserver reads the same binding.
package pl.fenvidor.sign.pdfsigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import pl.fenvidor.sign.pdfsigner.R;
import ra.SignedDocumentsBinding;

/**
 * Adds the inflate and bind factories to the root and views held by SignedDocumentsBinding; the
 * constructor is private, so bind, directly or through inflate, is the only way to get one.
 */
public final class FragmentSignedDocumentsBinding extends SignedDocumentsBinding {
  private FragmentSignedDocumentsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView documentListTextView, @NonNull TextView packageNameTextView,
      @NonNull TextView packageTextView, @NonNull RecyclerView recyclerView,
      @NonNull TextView signingNotStartedTextView) {
    super(rootView, documentListTextView, packageNameTextView, packageTextView, recyclerView,
        signingNotStartedTextView);
  }

  @NonNull
  public static FragmentSignedDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignedDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false and added by hand, so root is the layout's own
    // LinearLayout and not the parent, which the cast in bind needs.
    View root = inflater.inflate(R.layout.fragment_signed_documents, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignedDocumentsBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up one by one; the first missing one breaks out of the block with id still
    // holding its resource id, which the message below names.
    missingId: {
      id = R.id.documentListTextView;
      TextView documentListTextView = ViewBindings.findChildViewById(rootView, id);
      if (documentListTextView == null) {
        break missingId;
      }

      id = R.id.packageNameTextView;
      TextView packageNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (packageNameTextView == null) {
        break missingId;
      }

      id = R.id.packageTextView;
      TextView packageTextView = ViewBindings.findChildViewById(rootView, id);
      if (packageTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.signingNotStartedTextView;
      TextView signingNotStartedTextView = ViewBindings.findChildViewById(rootView, id);
      if (signingNotStartedTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentSignedDocumentsBinding((LinearLayout) rootView, documentListTextView,
          packageNameTextView, packageTextView, recyclerView, signingNotStartedTextView);
    }
    // getResourceName gives the full package:type/entry name, so the error names exactly which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
