// Generated view binding of res/layout/fragment_profile.xml under the name ProfileFragment gives it;
// the fields and inflate/bind are those of app.databinding.FragmentProfileBinding, the name under
// which ProfileClickListener reads the same binding. ProfileFragment looks the views up itself and
// builds it with this constructor.
package databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.FragmentProfileBinding;

public final class ProfileBinding extends FragmentProfileBinding {
  public ProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox allowNotBiometricSigningCheckBox, @NonNull TextView changeOrgUnitTextView,
      @NonNull TextView changePinTextView, @NonNull ImageView circleImageView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView emailTextView,
      @NonNull ImageView imageView4, @NonNull TextView orgUnitLabelTextView,
      @NonNull TextView orgUnitTextView, @NonNull TextView organizationLabelTextView,
      @NonNull TextView organizationTextView, @NonNull TextView signOutTextView,
      @NonNull TextView userNameTextView) {
    super(rootView, allowNotBiometricSigningCheckBox, changeOrgUnitTextView, changePinTextView,
        circleImageView, constraintLayout, emailTextView, imageView4, orgUnitLabelTextView,
        orgUnitTextView, organizationLabelTextView, organizationTextView, signOutTextView,
        userNameTextView);
  }
}
