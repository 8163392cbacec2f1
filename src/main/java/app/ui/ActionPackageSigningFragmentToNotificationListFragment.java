/*
 * Describes a navigation action that carries a required array of document descriptions under the
 * key "document_list". The constructor rejects a null array and stores it in the arguments map.
 * getDocumentList reads the array back, b() copies it into a Bundle as a parcelable array, and a()
 * returns the action's resource id, which hashCode and toString also include.
 */
package app.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;

import pl.fenvidor.sign.pdfsigner.R;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable;

public class ActionPackageSigningFragmentToNotificationListFragment implements a2.q_2 {
  /**
   * Holds each argument under its Bundle key; the constructor fills it, and the getter, b(),
   * equals and hashCode all read from it.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ActionPackageSigningFragmentToNotificationListFragment(@NonNull DocumentDescriptionParcelable[] documentList) {
    if (documentList == null) {
      throw new IllegalArgumentException("Argument \"document_list\" is marked as non-null but was passed a null value.");
    }
    arguments.put("document_list", documentList);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public DocumentDescriptionParcelable[] getDocumentList() {
    return (DocumentDescriptionParcelable[]) arguments.get("document_list");
  }

  @NonNull
  @Override
  public Bundle b() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("document_list")) {
      DocumentDescriptionParcelable[] documentList = (DocumentDescriptionParcelable[]) arguments.get("document_list");
      __outBundle.putParcelableArray("document_list", documentList);
    }
    return __outBundle;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActionPackageSigningFragmentToNotificationListFragment.class != object.getClass()) {
        return false;
    }
    ActionPackageSigningFragmentToNotificationListFragment that = (ActionPackageSigningFragmentToNotificationListFragment) object;
    if (arguments.containsKey("document_list") != that.arguments.containsKey("document_list")) {
      return false;
    }
    // Arrays are compared with equals, which compares references, so two actions built from
    // separate arrays with the same elements are not equal.
    if (getDocumentList() != null ? !getDocumentList().equals(that.getDocumentList()) : that.getDocumentList() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For an array whose content hash is h, the result is 31 * (31 + h) + action id; for example,
    // h = 0 gives 961 + action id.
    result = 31 * result + Arrays.hashCode(getDocumentList());
    result = 31 * result + R.id.action_packageSigningFragment_to_notificationListFragment;
    return result;
  }

  @Override
  public String toString() {
    return "ActionPackageSigningFragmentToNotificationListFragment(actionId=" + R.id.action_packageSigningFragment_to_notificationListFragment + "){"
        + "documentList=" + getDocumentList()
        + "}";
  }

  @Override
  public int a() {
    return R.id.action_packageSigningFragment_to_notificationListFragment;
  }
}
