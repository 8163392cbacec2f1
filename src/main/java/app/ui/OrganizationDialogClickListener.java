/*
 * Handles button clicks in the optional-update dialog. Kind 0 passes the view model's download
 * link to its install handler; any other kind tells the view model to skip this update.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel;

public final class OrganizationDialogClickListener implements DialogInterface.OnClickListener {
  /**
   * 0 selects the download action; every other value selects skipping the update.
   */
  public final int kind;
  public final OrganizationFragment.OptionalUpdateDialog fragment;

  public OrganizationDialogClickListener(OrganizationFragment.OptionalUpdateDialog argOuterClass, int argKind) {
    this.kind = argKind;
    this.fragment = argOuterClass;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    switch (this.kind) {
      case 0: {
        Fragment dialog = this.fragment;
        Fragment parent = dialog.getParentFragment();
        // The action is dropped silently when the parent is not an OrganizationFragment, or when
        // the link or handler is null.
        if (parent instanceof OrganizationFragment) {
          OrganizationViewModel model = ((OrganizationFragment) parent).getViewModel();
          String link = model.downloadUrl;
          if (link != null) {
            Function1 openLink = model.binaryDirectInstallHandler;
            if (openLink != null) {
              openLink.invoke(link);
            }
          }
        }
        return;
      }
      default: {
        Fragment dialog = this.fragment;
        Fragment parent = dialog.getParentFragment();
        // The skip is ignored if the dialog is not hosted inside an OrganizationFragment.
        if (parent instanceof OrganizationFragment) {
          ((OrganizationFragment) parent).getViewModel().skipUpdate();
        }
        return;
      }
    }
  }
}
