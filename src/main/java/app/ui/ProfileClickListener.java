/*
 * Dispatches clicks on the profile screen's buttons and checkbox by kind. Organization-unit change
 * and sign-out first check whether signing is in progress and, if so, show a warning dialog
 * instead. The PIN button opens a PIN dialog. The checkbox stores the user's choice in the
 * signed-in session and launches SigningPermissionUpdater.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.ProfileFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.ProfileViewModel;

import app.databinding.FragmentProfileBinding;
import app.session.OrgUnitSession;
import app.session.SessionManager;
import app.session.SigningPermissionUpdater;
import app.signing.SigningProcessState;
import app.signing.SigningState;

public final class ProfileClickListener implements View.OnClickListener {
  /**
   * 0 is organization-unit change, 1 PIN, 2 the biometric-signing checkbox; any other value is
   * sign-out.
   */
  public final int kind;
  public final ProfileFragment fragment;

  public ProfileClickListener(ProfileFragment argOuterClass, int argKind) {
    this.kind = argKind;
    this.fragment = argOuterClass;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        ProfileFragment fragment = this.fragment;
        SigningState state = fragment.getViewModel().getSigningProcessStateHolder().getState();
        // Throws NullPointerException if the state holder has no state.
        Objects.requireNonNull(state);
        // Any SigningProcessState, which signals signing in progress, leads to the warning dialog
        // rather than the organization-unit picker.
        if (state instanceof SigningProcessState) {
          new ProfileFragment.ChangeOrgUnitWarningDialogFragment().show(fragment.m(), null);
        } else {
          new ProfileFragment.OrgUnitDialogFragment().show(fragment.m(), null);
        }
        return;
      }
      case 1: {
        Fragment fragment = this.fragment;
        // Shown through the child fragment manager, unlike the other dialogs here, which use m().
        new ProfileFragment.PinDialogFragment().show(fragment.getChildFragmentManager(), null);
        return;
      }
      case 2: {
        ProfileFragment fragment = this.fragment;
        ProfileViewModel model = fragment.getViewModel();
        FragmentProfileBinding binding = fragment.getBinding();
        boolean checked = binding.allowNotBiometricSigningCheckBox.isChecked();
        SessionManager manager = model.getUserSession();
        // Turning the option on is only allowed when it is supported.
        if (checked && manager.settings.allowForcingBiometricSignatureToBeTurnedOff || !checked) {
          // requireSignedIn supplies the session whose offline field receives the checkbox value,
          // written under that session's lock.
          OrgUnitSession settings = manager.requireSignedIn();
          synchronized (settings) {
            settings.offline = checked;
          }
          // Passes manager.externalScope and a lambda running SigningPermissionUpdater with the
          // manager, session and checkbox value to u5.h_2.r.
          u5.h_2.r(manager.externalScope, null, 0, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> new SigningPermissionUpdater(manager, settings, checked).invoke((kotlin.coroutines.Continuation<? super kotlin.Unit>) continuation), 3, null);
        }
        return;
      }
      default: {
        ProfileFragment fragment = this.fragment;
        SigningState state = fragment.getViewModel().getSigningProcessStateHolder().getState();
        Objects.requireNonNull(state);
        // While signing is in progress, sign-out is deferred to a warning dialog.
        if (state instanceof SigningProcessState) {
          new ProfileFragment.SignOutWarningDialogFragment().show(fragment.m(), null);
        } else {
          // The signing state is reset before the activity finishes, then MainActivity is started
          // from this fragment's context.
          fragment.getViewModel().resetSigningState();
          fragment.requireActivity().finish();
          fragment.startActivity(new Intent(fragment.requireContext(), MainActivity.class));
        }
        return;
      }
    }
  }
}
