// Generated view binding of res/layout/list_item_package.xml. PackageListAdapter builds it with
// its constructor after looking the views up itself.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.fenvidor.sign.pdfsigner.R;

/**
 * Final and with a public constructor, so besides inflate and bind any caller that already holds
 * the nine child views can build it directly.
 */
public final class ListItemPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circleDirectoryImageView;

  @NonNull
  public final TextView createdOnLabel;

  @NonNull
  public final TextView createdOnTextView;

  @NonNull
  public final ImageView directoryImageView;

  @NonNull
  public final TextView packageNameLabel;

  @NonNull
  public final TextView packageNameTextView;

  @NonNull
  public final TextView savedOnLabel;

  @NonNull
  public final TextView savedOnTextView;

  /**
   * Typed as plain View, so the lookup in bind accepts any view class with this id.
   */
  @NonNull
  public final View view;

  /**
   * Performs no lookups or checks; a caller bypassing bind must itself make sure each view belongs
   * to rootView's tree.
   */
  public ListItemPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circleDirectoryImageView,
      @NonNull TextView createdOnLabel,
      @NonNull TextView createdOnTextView,
      @NonNull ImageView directoryImageView,
      @NonNull TextView packageNameLabel,
      @NonNull TextView packageNameTextView,
      @NonNull TextView savedOnLabel,
      @NonNull TextView savedOnTextView,
      @NonNull View view) {
    this.rootView = rootView;
    this.circleDirectoryImageView = circleDirectoryImageView;
    this.createdOnLabel = createdOnLabel;
    this.createdOnTextView = createdOnTextView;
    this.directoryImageView = directoryImageView;
    this.packageNameLabel = packageNameLabel;
    this.packageNameTextView = packageNameTextView;
    this.savedOnLabel = savedOnLabel;
    this.savedOnTextView = savedOnTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to the constructor, the same view bind received.
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so layout_ attributes on the root get no LayoutParams.
   */
  @NonNull
  public static ListItemPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root, not parent; the parent
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.list_item_package, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPackageBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    missingId: {
      // Nine lookups in a fixed order; e.g. with savedOnLabel missing, the six before it pass,
      // break leaves id as R.id.savedOnLabel, and savedOnTextView and view are never looked up.
      id = R.id.circleDirectoryImageView;
      ImageView circleDirectoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleDirectoryImageView == null) {
        break missingId;
      }

      id = R.id.createdOnLabel;
      TextView createdOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (createdOnLabel == null) {
        break missingId;
      }

      id = R.id.createdOnTextView;
      TextView createdOnTextView = ViewBindings.findChildViewById(rootView, id);
      if (createdOnTextView == null) {
        break missingId;
      }

      id = R.id.directoryImageView;
      ImageView directoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (directoryImageView == null) {
        break missingId;
      }

      id = R.id.packageNameLabel;
      TextView packageNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (packageNameLabel == null) {
        break missingId;
      }

      id = R.id.packageNameTextView;
      TextView packageNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (packageNameTextView == null) {
        break missingId;
      }

      id = R.id.savedOnLabel;
      TextView savedOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (savedOnLabel == null) {
        break missingId;
      }

      id = R.id.savedOnTextView;
      TextView savedOnTextView = ViewBindings.findChildViewById(rootView, id);
      if (savedOnTextView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every child was found, so a
      // non-ConstraintLayout root throws ClassCastException only when all nine exist.
      return new ListItemPackageBinding((ConstraintLayout) rootView, circleDirectoryImageView, createdOnLabel, createdOnTextView, directoryImageView, packageNameLabel, packageNameTextView, savedOnLabel, savedOnTextView, view);
    }
    // Turns the id into its full resource name for the message, e.g. one ending in
    // id/savedOnLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
