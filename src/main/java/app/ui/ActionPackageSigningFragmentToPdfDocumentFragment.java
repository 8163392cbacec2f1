/*
 * Describes the navigation action that opens a single document, carrying seven arguments keyed by
 * snake_case names. The constructor rejects a null id or type and stores all seven values in the
 * arguments map, including a null list or path. The getters cast values back out of that map, and
 * b() writes them into a Bundle with one typed put per key. equals, hashCode and toString read the
 * same getters, and the latter two also use the action id returned by a().
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import pl.fenvidor.sign.pdfsigner.R;
import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable;

public class ActionPackageSigningFragmentToPdfDocumentFragment implements a2.q_2 {
  /**
   * The keys are the same strings b() writes to the Bundle. The constructor puts all seven keys,
   * so each containsKey check below is true unless this public map is changed afterwards.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ActionPackageSigningFragmentToPdfDocumentFragment(@NonNull String documentId, @NonNull DocumentType documentType, DocumentDescriptionParcelable[] documentList, boolean isLocalStaticDocument, boolean isReadOnly, boolean isDocumentSignedOrRead, String documentPath) {
    // Only the id and type are checked for null; the list and path are stored even when null and
    // are later written to the Bundle as null.
    if (documentId == null) {
      throw new IllegalArgumentException("Argument \"document_id\" is marked as non-null but was passed a null value.");
    }
    arguments.put("document_id", documentId);
    if (documentType == null) {
      throw new IllegalArgumentException("Argument \"document_type\" is marked as non-null but was passed a null value.");
    }
    arguments.put("document_type", documentType);
    arguments.put("document_list", documentList);
    // The three booleans are boxed into the map and their getters unbox them, so reading a key
    // that had been removed would throw NullPointerException.
    arguments.put("is_local_static_document", isLocalStaticDocument);
    arguments.put("is_read_only", isReadOnly);
    arguments.put("is_document_signed_or_read", isDocumentSignedOrRead);
    arguments.put("document_path", documentPath);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDocumentId() {
    return (String) arguments.get("document_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public DocumentType getDocumentType() {
    return (DocumentType) arguments.get("document_type");
  }

  @SuppressWarnings("unchecked")
  public DocumentDescriptionParcelable[] getDocumentList() {
    return (DocumentDescriptionParcelable[]) arguments.get("document_list");
  }

  @SuppressWarnings("unchecked")
  public boolean isLocalStaticDocument() {
    return (boolean) arguments.get("is_local_static_document");
  }

  @SuppressWarnings("unchecked")
  public boolean isReadOnly() {
    return (boolean) arguments.get("is_read_only");
  }

  @SuppressWarnings("unchecked")
  public boolean isDocumentSignedOrRead() {
    return (boolean) arguments.get("is_document_signed_or_read");
  }

  @SuppressWarnings("unchecked")
  public String getDocumentPath() {
    return (String) arguments.get("document_path");
  }

  @NonNull
  @Override
  public Bundle b() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("document_id")) {
      String documentId = (String) arguments.get("document_id");
      __outBundle.putString("document_id", documentId);
    }
    if (arguments.containsKey("document_type")) {
      DocumentType documentType = (DocumentType) arguments.get("document_type");
      // Picks the Bundle put from the declared DocumentType class. It uses putParcelable if the
      // class implements Parcelable or the value is null, otherwise putSerializable if the class
      // is Serializable, which every enum is. Otherwise it throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(DocumentType.class) || documentType == null) {
        __outBundle.putParcelable("document_type", (Parcelable) Parcelable.class.cast(documentType));
      } else if (Serializable.class.isAssignableFrom(DocumentType.class)) {
        __outBundle.putSerializable("document_type", (Serializable) Serializable.class.cast(documentType));
      } else {
        throw new UnsupportedOperationException(DocumentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("document_list")) {
      DocumentDescriptionParcelable[] documentList = (DocumentDescriptionParcelable[]) arguments.get("document_list");
      // A null list is written as a null value under "document_list", not left out.
      __outBundle.putParcelableArray("document_list", documentList);
    }
    if (arguments.containsKey("is_local_static_document")) {
      boolean isLocalStaticDocument = (boolean) arguments.get("is_local_static_document");
      __outBundle.putBoolean("is_local_static_document", isLocalStaticDocument);
    }
    if (arguments.containsKey("is_read_only")) {
      boolean isReadOnly = (boolean) arguments.get("is_read_only");
      __outBundle.putBoolean("is_read_only", isReadOnly);
    }
    if (arguments.containsKey("is_document_signed_or_read")) {
      boolean isDocumentSignedOrRead = (boolean) arguments.get("is_document_signed_or_read");
      __outBundle.putBoolean("is_document_signed_or_read", isDocumentSignedOrRead);
    }
    if (arguments.containsKey("document_path")) {
      String documentPath = (String) arguments.get("document_path");
      __outBundle.putString("document_path", documentPath);
    }
    return __outBundle;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActionPackageSigningFragmentToPdfDocumentFragment.class != object.getClass()) {
        return false;
    }
    ActionPackageSigningFragmentToPdfDocumentFragment that = (ActionPackageSigningFragmentToPdfDocumentFragment) object;
    // Each argument is compared in two steps: first whether both maps hold the key, then the value
    // itself, with null matching only null.
    if (arguments.containsKey("document_id") != that.arguments.containsKey("document_id")) {
      return false;
    }
    if (getDocumentId() != null ? !getDocumentId().equals(that.getDocumentId()) : that.getDocumentId() != null) {
      return false;
    }
    if (arguments.containsKey("document_type") != that.arguments.containsKey("document_type")) {
      return false;
    }
    if (getDocumentType() != null ? !getDocumentType().equals(that.getDocumentType()) : that.getDocumentType() != null) {
      return false;
    }
    if (arguments.containsKey("document_list") != that.arguments.containsKey("document_list")) {
      return false;
    }
    // The list array is compared by reference, so equal contents in two separate arrays still make
    // the actions unequal, while hashCode hashes the elements.
    if (getDocumentList() != null ? !getDocumentList().equals(that.getDocumentList()) : that.getDocumentList() != null) {
      return false;
    }
    if (arguments.containsKey("is_local_static_document") != that.arguments.containsKey("is_local_static_document")) {
      return false;
    }
    if (isLocalStaticDocument() != that.isLocalStaticDocument()) {
      return false;
    }
    if (arguments.containsKey("is_read_only") != that.arguments.containsKey("is_read_only")) {
      return false;
    }
    if (isReadOnly() != that.isReadOnly()) {
      return false;
    }
    if (arguments.containsKey("is_document_signed_or_read") != that.arguments.containsKey("is_document_signed_or_read")) {
      return false;
    }
    if (isDocumentSignedOrRead() != that.isDocumentSignedOrRead()) {
      return false;
    }
    if (arguments.containsKey("document_path") != that.arguments.containsKey("document_path")) {
      return false;
    }
    if (getDocumentPath() != null ? !getDocumentPath().equals(that.getDocumentPath()) : that.getDocumentPath() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each argument into the result in constructor order using the multiplier 31, counting
    // null and false as 0 and true as 1, and adds the action id last.
    int result = 1;
    result = 31 * result + (getDocumentId() != null ? getDocumentId().hashCode() : 0);
    result = 31 * result + (getDocumentType() != null ? getDocumentType().hashCode() : 0);
    result = 31 * result + Arrays.hashCode(getDocumentList());
    // Starting from a running value r, the booleans true, false, true give 31r + 1, then 961r +
    // 31, then 29791r + 962.
    result = 31 * result + (isLocalStaticDocument() ? 1 : 0);
    result = 31 * result + (isReadOnly() ? 1 : 0);
    result = 31 * result + (isDocumentSignedOrRead() ? 1 : 0);
    result = 31 * result + (getDocumentPath() != null ? getDocumentPath().hashCode() : 0);
    result = 31 * result + R.id.action_packageSigningFragment_to_pdfDocumentFragment;
    return result;
  }

  @Override
  public String toString() {
    // The array is printed with its default Object toString, so its elements do not appear.
    return "ActionPackageSigningFragmentToPdfDocumentFragment(actionId=" + R.id.action_packageSigningFragment_to_pdfDocumentFragment + "){"
        + "documentId=" + getDocumentId()
        + ", documentType=" + getDocumentType()
        + ", documentList=" + getDocumentList()
        + ", isLocalStaticDocument=" + isLocalStaticDocument()
        + ", isReadOnly=" + isReadOnly()
        + ", isDocumentSignedOrRead=" + isDocumentSignedOrRead()
        + ", documentPath=" + getDocumentPath()
        + "}";
  }

  @Override
  public int a() {
    // Returns this action's resource id; hashCode and toString use the same constant, but equals
    // does not compare it.
    return R.id.action_packageSigningFragment_to_pdfDocumentFragment;
  }
}
