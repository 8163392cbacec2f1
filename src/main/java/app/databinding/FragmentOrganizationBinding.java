// Generated view binding of res/layout/fragment_organization.xml. OrganizationFragment binds it
// under the name databinding.ListItemPackageBinding, which adds inflate/bind.
package app.databinding;

import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the root ConstraintLayout and five child views; every field is final and assigned once in
 * the constructor, so a binding stays tied to the view tree it was made from.
 */
public class FragmentOrganizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueWorkOfflineButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextInputEditText organizationEditText;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final Toolbar toolbar;

  protected FragmentOrganizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueWorkOfflineButton,
      @NonNull TextView infoText,
      @NonNull TextInputEditText organizationEditText,
      @NonNull Button signInButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.continueWorkOfflineButton = continueWorkOfflineButton;
    this.infoText = infoText;
    this.organizationEditText = organizationEditText;
    this.signInButton = signInButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
