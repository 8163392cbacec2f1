package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.ProfileFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.ProfileViewModel;

import app.databinding.FragmentProfileBinding;
import app.settings.ProfileSettings;
import app.settings.ProfileSettingsManager;
import app.settings.SaveProfileSettingsTask;
import app.signing.SigningProcessState;
import app.signing.SigningState;

public final class ProfileClickListener implements View.OnClickListener {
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
        SigningState state = fragment.getViewModel().signingManager.state;
        // The signing state must never be null; a null throws here.
        Objects.requireNonNull(state);
        if (state instanceof SigningProcessState) {
          new ProfileFragment.ActionBlockedDialog().H0(fragment.m(), null);
        } else {
          new ProfileFragment.ProfileActionDialog().H0(fragment.m(), null);
        }
        return;
      }
      case 1: {
        Fragment fragment = this.fragment;
        new ProfileFragment.ProfileInfoDialog().H0(fragment.m(), null);
        return;
      }
      case 2: {
        ProfileFragment fragment = this.fragment;
        ProfileViewModel model = fragment.getViewModel();
        FragmentProfileBinding binding = fragment.binding;
        boolean checked = binding.optionSwitch.isChecked();
        ProfileSettingsManager manager = model.settingsManager;
        // Turning the option on is only allowed when it is supported.
        if (checked && manager.capabilities.optionSupported || !checked) {
          ProfileSettings settings = manager.getSettings();
          // The new value is written under the settings' monitor before the save task is started.
          synchronized (settings) {
            settings.optionEnabled = checked;
          }
          u5.h_2.r(manager.scope, null, 0, new SaveProfileSettingsTask(manager, settings, checked, null), 3, null);
        }
        return;
      }
      default: {
        ProfileFragment fragment = this.fragment;
        SigningState state = fragment.getViewModel().signingManager.state;
        Objects.requireNonNull(state);
        // Reset is refused while signing is in progress. Otherwise the view model is reset, this
        // activity finishes and MainActivity is started.
        if (state instanceof SigningProcessState) {
          new ProfileFragment.ResetBlockedDialog().H0(fragment.m(), null);
        } else {
          fragment.getViewModel().reset();
          fragment.requireActivity().finish();
          fragment.startActivity(new Intent(fragment.requireContext(), MainActivity.class));
        }
        return;
      }
    }
  }
}
