/*
 * Connects OrganizationFragment's LiveData, activity-result and toolbar callbacks through one
 * class. In onChanged, kind selects which observed value is written into which view of the
 * fragment's binding. onActivityResult ignores kind: it handles the authorization activity's
 * result, records it in the auth state and either exchanges the code for tokens or restores the
 * online settings state. onMenuItemClick consumes nothing.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;

import app.auth2.AuthorizationHelper;
import app.callback.TokenResponseCallback;
import app.databinding.FragmentOrganizationBinding;
import app.info.DisplayInfo;
import utils.ViewUtils;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.NoClientAuthentication;
import net.openid.appauth.TokenRequest;

import pl.fenvidor.sign.pdfsigner.R;
import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel;

public final class OrganizationResultObserver implements ActivityResultCallback, Toolbar.OnMenuItemClickListener, Observer {
  /**
   * Only read by onChanged: 2 sets the organization text, 3 the change-organization menu item, 4
   * the sign-in button, 5 the offline button, 6 the environment menu item; any other value sets
   * the info text.
   */
  public final int kind;
  public final OrganizationFragment fragment;

  public OrganizationResultObserver(OrganizationFragment argOuterClass, int argKind) {
    this.kind = argKind;
    // Every kind stores the fragment the same way.
    switch (this.kind) {
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      default:
        this.fragment = argOuterClass;
        return;
    }
  }

  @Override
  public void onChanged(Object obj) {
    switch (this.kind) {
      case 2: {
        OrganizationFragment fragment = this.fragment;
        String text = (String) obj;
        FragmentOrganizationBinding binding = fragment.getBinding();
        ((TextInputEditText) binding.organizationEditText).setText(text);
        return;
      }
      case 3: {
        OrganizationFragment fragment = this.fragment;
        Boolean enabled = (Boolean) obj;
        FragmentOrganizationBinding binding = fragment.getBinding();
        ((Toolbar) binding.toolbar).getMenu().findItem(R.id.action_change_organization)
            .setEnabled(Boolean.TRUE.equals(enabled));
        return;
      }
      case 4: {
        OrganizationFragment fragment = this.fragment;
        Boolean enabled = (Boolean) obj;
        FragmentOrganizationBinding binding = fragment.getBinding();
        Button loginButton = (Button) binding.signInButton;
        // The value is unboxed here, so it must be non-null.
        loginButton.setEnabled(enabled);
        return;
      }
      case 5: {
        OrganizationFragment fragment = this.fragment;
        Boolean enabled = (Boolean) obj;
        FragmentOrganizationBinding binding = fragment.getBinding();
        Button offlineButton = (Button) binding.continueWorkOfflineButton;
        ViewUtils.setVisible(offlineButton, enabled);
        return;
      }
      case 6: {
        OrganizationFragment fragment = this.fragment;
        Boolean visible = (Boolean) obj;
        FragmentOrganizationBinding binding = fragment.getBinding();
        Menu menu = ((Toolbar) binding.toolbar).getMenu();
        MenuItem item;
        // Unlike case 3, a missing menu or missing item is tolerated and simply leaves the item
        // unchanged.
        if (menu == null) {
          item = null;
        } else {
          item = menu.findItem(R.id.menu_environment);
        }
        if (item != null) {
          item.setVisible(Boolean.TRUE.equals(visible));
        }
        return;
      }
      default: {
        OrganizationFragment fragment = this.fragment;
        DisplayInfo info = (DisplayInfo) obj;
        FragmentOrganizationBinding binding = fragment.getBinding();
        // A value for this branch must be a DisplayInfo; any other type throws ClassCastException.
        binding.infoText.setText(info.text);
        return;
      }
    }
  }

  @Override
  public void onActivityResult(Object obj) {
    OrganizationFragment fragment = this.fragment;
    ActivityResult result = (ActivityResult) obj;
    Intent intent;
    if (result == null) {
      intent = null;
    } else {
      intent = result.getData();
    }
    // Success requires a result, RESULT_OK and a data intent. For example, backing out of the
    // login screen gives RESULT_CANCELED and takes the else branch.
    if (result != null && result.getResultCode() == Activity.RESULT_OK && intent != null) {
      OrganizationViewModel model = fragment.getViewModel();
      OrganizationCallback onAuthEnd = new OrganizationCallback(fragment);
      AuthorizationHelper helper = model.authorizationHelper;
      AuthorizationResponse response = AuthorizationResponse.fromIntent(intent);
      AuthorizationException exception = AuthorizationException.fromIntent(intent);
      // The auth state is updated with both the parsed response and the parsed exception before
      // the branch below, so it holds whichever one the intent carried.
      helper.authState.update(response, exception);
      // With no response in the intent, onAuthEnd is told the sign-in failed.
      if (response == null) {
        onAuthEnd.invoke(Boolean.FALSE);
      } else {
        AuthorizationService service = helper.authService;
        // If authService is null, neither the token exchange nor onAuthEnd runs here.
        if (service != null) {
          // Exchange the authorization code for tokens.
          TokenRequest request = response.createTokenExchangeRequest();
          TokenResponseCallback callback = new TokenResponseCallback(helper, onAuthEnd);
          // The request uses no client authentication; TokenResponseCallback receives the helper
          // and onAuthEnd.
          service.performTokenRequest(request, NoClientAuthentication.INSTANCE, callback);
        }
      }
    } else {
      OrganizationViewModel model = fragment.getViewModel();
      // On cancellation or failure, the offline flag is cleared, and settings and allowed state
      // are recomputed before the toast is shown.
      model.setOffline(false);
      model.updateSettingsState();
      model.updateAllowed();
      Toast.makeText(fragment.getActivity(), R.string.login_cancelled, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // Always false, so the click is never reported as handled here.
    return false;
  }
}
