// Generated view binding of res/layout/fragment_profile.xml. ProfileFragment holds it as
// databinding.ProfileBinding, the same binding under the name the fragment gives it.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.fenvidor.sign.pdfsigner.R;

/**
 * Fields hold the root, twelve looked-up child views and constraintLayout; instances come from
 * inflate or bind, which check every child before the protected constructor runs.
 */
public class FragmentProfileBinding implements ViewBinding {
  /**
   * Private, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox allowNotBiometricSigningCheckBox;

  @NonNull
  public final TextView changeOrgUnitTextView;

  @NonNull
  public final TextView changePinTextView;

  @NonNull
  public final ImageView circleImageView;

  /**
   * Same object as rootView: bind takes both from the cast root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView orgUnitLabelTextView;

  @NonNull
  public final TextView orgUnitTextView;

  @NonNull
  public final TextView organizationLabelTextView;

  @NonNull
  public final TextView organizationTextView;

  @NonNull
  public final TextView signOutTextView;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Protected and unchecked: callers must supply views already verified, as bind does, with
   * rootView and constraintLayout being the same layout.
   */
  protected FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox allowNotBiometricSigningCheckBox,
      @NonNull TextView changeOrgUnitTextView,
      @NonNull TextView changePinTextView,
      @NonNull ImageView circleImageView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView emailTextView,
      @NonNull ImageView imageView4,
      @NonNull TextView orgUnitLabelTextView,
      @NonNull TextView orgUnitTextView,
      @NonNull TextView organizationLabelTextView,
      @NonNull TextView organizationTextView,
      @NonNull TextView signOutTextView,
      @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.allowNotBiometricSigningCheckBox = allowNotBiometricSigningCheckBox;
    this.changeOrgUnitTextView = changeOrgUnitTextView;
    this.changePinTextView = changePinTextView;
    this.circleImageView = circleImageView;
    this.constraintLayout = constraintLayout;
    this.emailTextView = emailTextView;
    this.imageView4 = imageView4;
    this.orgUnitLabelTextView = orgUnitLabelTextView;
    this.orgUnitTextView = orgUnitTextView;
    this.organizationLabelTextView = organizationLabelTextView;
    this.organizationTextView = organizationTextView;
    this.signOutTextView = signOutTextView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_ attributes are not turned into LayoutParams; use
   * the three-argument form when the container is known.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for LayoutParams; attaching is done by hand below, because inflate
    // with attachToRoot true would return the parent instead of the layout's root, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when the block is left by break it names the view that
    // was not found.
    int id;
    // Views are looked up in a fixed order and the first missing one ends the search; later views
    // are not checked.
    missingId: {
      id = R.id.allowNotBiometricSigningCheckBox;
      CheckBox allowNotBiometricSigningCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allowNotBiometricSigningCheckBox == null) {
        break missingId;
      }

      id = R.id.changeOrgUnitTextView;
      TextView changeOrgUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeOrgUnitTextView == null) {
        break missingId;
      }

      id = R.id.changePinTextView;
      TextView changePinTextView = ViewBindings.findChildViewById(rootView, id);
      if (changePinTextView == null) {
        break missingId;
      }

      id = R.id.circleImageView;
      ImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even when every child exists.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.orgUnitLabelTextView;
      TextView orgUnitLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (orgUnitLabelTextView == null) {
        break missingId;
      }

      id = R.id.orgUnitTextView;
      TextView orgUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (orgUnitTextView == null) {
        break missingId;
      }

      id = R.id.organizationLabelTextView;
      TextView organizationLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (organizationLabelTextView == null) {
        break missingId;
      }

      id = R.id.organizationTextView;
      TextView organizationTextView = ViewBindings.findChildViewById(rootView, id);
      if (organizationTextView == null) {
        break missingId;
      }

      id = R.id.signOutTextView;
      TextView signOutTextView = ViewBindings.findChildViewById(rootView, id);
      if (signOutTextView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new FragmentProfileBinding((ConstraintLayout) rootView, allowNotBiometricSigningCheckBox, changeOrgUnitTextView, changePinTextView, circleImageView, constraintLayout, emailTextView, imageView4, orgUnitLabelTextView, orgUnitTextView, organizationLabelTextView, organizationTextView, signOutTextView, userNameTextView);
    }
    // Example: with emailTextView absent, id is R.id.emailTextView and getResourceName gives a
    // "<package>:id/emailTextView" string, so the message ends in id/emailTextView.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time with NullPointerException rather than later when a field
    // is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
