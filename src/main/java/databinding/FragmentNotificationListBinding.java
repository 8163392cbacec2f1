// Generated view binding of res/layout/fragment_notification_list.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.fenvidor.sign.pdfsigner.R;

/**
 * Holds the root LinearLayout and the six child views found in it. Instances come only from bind,
 * so every field has already been checked to be non-null. The root stays private and is exposed
 * through getRoot, which ViewBinding requires.
 */
public final class FragmentNotificationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addEmailNotificationButton;

  @NonNull
  public final CheckBox doNotSendCheckBox;

  @NonNull
  public final CheckBox emailCorrectnessCheckBox;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final Button sendButton;

  /**
   * Private, so bind is its only caller, and bind calls it only after all six lookups have
   * succeeded.
   */
  private FragmentNotificationListBinding(@NonNull LinearLayout rootView,
      @NonNull Button addEmailNotificationButton, @NonNull CheckBox doNotSendCheckBox,
      @NonNull CheckBox emailCorrectnessCheckBox, @NonNull LinearLayout listContainer,
      @NonNull RecyclerView notificationsRecyclerView, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.addEmailNotificationButton = addEmailNotificationButton;
    this.doNotSendCheckBox = doNotSendCheckBox;
    this.emailCorrectnessCheckBox = emailCorrectnessCheckBox;
    this.listContainer = listContainer;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent always false and adds the view by hand afterwards. With true,
    // inflate would return the parent rather than the layout root that bind needs. If
    // attachToParent is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the id names the view that was
    // not found. When several views are missing, the lookup order decides which one is reported:
    // addEmailNotificationButton is reported first, sendButton last.
    missingId: {
      id = R.id.addEmailNotificationButton;
      Button addEmailNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (addEmailNotificationButton == null) {
        break missingId;
      }

      id = R.id.doNotSendCheckBox;
      CheckBox doNotSendCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (doNotSendCheckBox == null) {
        break missingId;
      }

      id = R.id.emailCorrectnessCheckBox;
      CheckBox emailCorrectnessCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (emailCorrectnessCheckBox == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.notificationsRecyclerView;
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root fails here with a
      // ClassCastException.
      return new FragmentNotificationListBinding((LinearLayout) rootView,
          addEmailNotificationButton, doNotSendCheckBox, emailCorrectnessCheckBox, listContainer,
          notificationsRecyclerView, sendButton);
    }
    // Turns the numeric id into its resource name of the form package:type/entry, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
