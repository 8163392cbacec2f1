// Generated view binding of res/layout/fragment_organization.xml (app.databinding.FragmentOrganizationBinding)
// under the name OrganizationFragment gives it. Not the binding of list_item_package, which is
// app.databinding.ListItemPackageBinding.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import app.databinding.FragmentOrganizationBinding;
import pl.fenvidor.sign.pdfsigner.R;

/**
 * The fields and getRoot come from FragmentOrganizationBinding; this class adds only the inflate
 * and bind lookups for that layout.
 */
public final class ListItemPackageBinding extends FragmentOrganizationBinding {
  /**
   * Private, so bind is its only caller, and only after all five views have been found.
   */
  private ListItemPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueWorkOfflineButton, @NonNull TextView infoText,
      @NonNull TextInputEditText organizationEditText, @NonNull Button signInButton,
      @NonNull Toolbar toolbar) {
    super(rootView, continueWorkOfflineButton, infoText, organizationEditText, signInButton, toolbar);
  }

  @NonNull
  public static ListItemPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, inflates without attaching so that bind receives the layout root,
    // then adds it to parent when asked; a null parent with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPackageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from continueWorkOfflineButton to toolbar, and the first one that returns
    // null ends the block with its id still held in id.
    missingId: {
      id = R.id.continueWorkOfflineButton;
      Button continueWorkOfflineButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWorkOfflineButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.organizationEditText;
      TextInputEditText organizationEditText = ViewBindings.findChildViewById(rootView, id);
      if (organizationEditText == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here.
      return new ListItemPackageBinding((ConstraintLayout) rootView, continueWorkOfflineButton,
          infoText, organizationEditText, signInButton, toolbar);
    }
    // The id left by the failed lookup becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
