// Generated view binding of res/layout/fragment_signed_documents.xml under the name the code gives it
// (ra.SignedDocumentsBinding); pl.fenvidor.sign.pdfsigner.databinding.FragmentSignedDocumentsBinding is
// the same binding under its own name and adds inflate/bind.
package ra;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and the five views of the signed-documents layout that code reads directly; the
 * subclass creates it only after finding every one of them.
 */
public class SignedDocumentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView documentListTextView;

  @NonNull
  public final TextView packageNameTextView;

  @NonNull
  public final TextView packageTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView signingNotStartedTextView;

  /**
   * Protected, so only a subclass or code of this package constructs it; it stores the views as
   * given and checks nothing itself.
   */
  protected SignedDocumentsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView documentListTextView, @NonNull TextView packageNameTextView,
      @NonNull TextView packageTextView, @NonNull RecyclerView recyclerView,
      @NonNull TextView signingNotStartedTextView) {
    this.rootView = rootView;
    this.documentListTextView = documentListTextView;
    this.packageNameTextView = packageNameTextView;
    this.packageTextView = packageTextView;
    this.recyclerView = recyclerView;
    this.signingNotStartedTextView = signingNotStartedTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the LinearLayout the layout was inflated into, not any parent it was added to.
    return rootView;
  }
}
