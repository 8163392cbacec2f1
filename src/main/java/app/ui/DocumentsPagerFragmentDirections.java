/*
 * Two static factories build argument holders for the actions that leave the documents pager. One
 * opens a single document with seven arguments; the other goes to the notification list with only
 * the document array. Each nested holder checks its required arguments in the constructor, keeps
 * them in a public map keyed by Bundle key, and builds a Bundle from that map in b(). a() gives
 * the resource id, which hashCode and toString also use. The factories pass their parameters
 * through unchanged, so all null checks happen in the constructors.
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

/**
 * Actions that leave the documents pager, each with a factory method.
 */
public class DocumentsPagerFragmentDirections {
  /**
   * A null documentId or documentType makes the constructor throw IllegalArgumentException;
   * documentList and documentPath may be null.
   */
  @NonNull
  public static ActionToPdfDocumentFragment actionToPdfDocumentFragment(@NonNull String documentId,
      @NonNull DocumentType documentType, DocumentDescriptionParcelable[] documentList,
      boolean isLocalStaticDocument, boolean isReadOnly, boolean isDocumentSignedOrRead,
      String documentPath) {
    return new ActionToPdfDocumentFragment(documentId, documentType, documentList, isLocalStaticDocument, isReadOnly, isDocumentSignedOrRead, documentPath);
  }

  /**
   * The array must be non-null, or the constructor throws IllegalArgumentException; an empty array
   * is accepted.
   */
  @NonNull
  public static ActionToNotificationListFragment actionToNotificationListFragment(
      @NonNull DocumentDescriptionParcelable[] documentList) {
    return new ActionToNotificationListFragment(documentList);
  }

  @SuppressWarnings("ParcelCreator")
  public static class ActionToPdfDocumentFragment implements a2.q_2 {
    /**
     * Every constructor call fills all seven keys, so containsKey is true for each key unless this
     * public map is changed later.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionToPdfDocumentFragment(@NonNull String documentId,
        @NonNull DocumentType documentType, DocumentDescriptionParcelable[] documentList,
        boolean isLocalStaticDocument, boolean isReadOnly, boolean isDocumentSignedOrRead,
        String documentPath) {
      if (documentId == null) {
        throw new IllegalArgumentException("Argument \"document_id\" is marked as non-null but was passed a null value.");
      }
      arguments.put("document_id", documentId);
      if (documentType == null) {
        throw new IllegalArgumentException("Argument \"document_type\" is marked as non-null but was passed a null value.");
      }
      arguments.put("document_type", documentType);
      // The list and path have no null check; they are stored as null and written to the Bundle as
      // null values.
      arguments.put("document_list", documentList);
      // The boolean getters unbox these entries, which would throw NullPointerException if a key
      // were removed from the map.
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
      // Builds a new Bundle on each call, with one entry per key present in the map, using the put
      // method that matches the value's type.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("document_id")) {
        String documentId = (String) arguments.get("document_id");
        __outBundle.putString("document_id", documentId);
      }
      if (arguments.containsKey("document_type")) {
        DocumentType documentType = (DocumentType) arguments.get("document_type");
        // DocumentType goes in as a Parcelable if its class implements Parcelable or the value is
        // null. Otherwise it goes in as a Serializable if the class is Serializable; if neither
        // applies, the call throws UnsupportedOperationException.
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
      if (object == null || ActionToPdfDocumentFragment.class != object.getClass()) {
          return false;
      }
      ActionToPdfDocumentFragment that = (ActionToPdfDocumentFragment) object;
      // Compares key presence and then the value for each argument in constructor order, returning
      // false at the first difference. The action id is not compared, since both objects are the
      // same class.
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
      // The array is compared by reference, not element by element, while hashCode hashes its
      // elements.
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
      int result = 1;
      // Example: a documentId hash d and a documentType hash t give 31 * (31 + d) + t after two
      // steps, that is 961 + 31d + t. The remaining five fields and the action id are folded in
      // the same way.
      result = 31 * result + (getDocumentId() != null ? getDocumentId().hashCode() : 0);
      result = 31 * result + (getDocumentType() != null ? getDocumentType().hashCode() : 0);
      result = 31 * result + Arrays.hashCode(getDocumentList());
      result = 31 * result + (isLocalStaticDocument() ? 1 : 0);
      result = 31 * result + (isReadOnly() ? 1 : 0);
      result = 31 * result + (isDocumentSignedOrRead() ? 1 : 0);
      result = 31 * result + (getDocumentPath() != null ? getDocumentPath().hashCode() : 0);
      result = 31 * result + R.id.action_documentsPagerFragment_to_pdfDocumentFragment;
      return result;
    }

    @Override
    public String toString() {
      // The label differs from this class's simple name, and the array prints with its default
      // Object toString rather than its elements.
      return "ActionDocumentsPagerFragmentToPdfDocumentFragment(actionId=" + R.id.action_documentsPagerFragment_to_pdfDocumentFragment + "){"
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
      return R.id.action_documentsPagerFragment_to_pdfDocumentFragment;
    }
  }

  @SuppressWarnings("ParcelCreator")
  public static class ActionToNotificationListFragment implements a2.q_2 {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionToNotificationListFragment(
        @NonNull DocumentDescriptionParcelable[] documentList) {
      // Only null is rejected; an empty array is stored and sent as it is.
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
      // The constructor always stores this key, so the Bundle gets the array unless the public map
      // was changed.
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
      if (object == null || ActionToNotificationListFragment.class != object.getClass()) {
          return false;
      }
      ActionToNotificationListFragment that = (ActionToNotificationListFragment) object;
      // Compares key presence and then array reference, so two holders built from separate arrays
      // with the same elements are unequal.
      if (arguments.containsKey("document_list") != that.arguments.containsKey("document_list")) {
        return false;
      }
      if (getDocumentList() != null ? !getDocumentList().equals(that.getDocumentList()) : that.getDocumentList() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For an array with content hash h, the result is 31 * (31 + h) + action id; for example, h
      // = 0 gives 961 + action id.
      result = 31 * result + Arrays.hashCode(getDocumentList());
      result = 31 * result + R.id.action_documentsPagerFragment_to_notificationListFragment;
      return result;
    }

    @Override
    public String toString() {
      return "ActionDocumentsPagerFragmentToNotificationListFragment(actionId=" + R.id.action_documentsPagerFragment_to_notificationListFragment + "){"
          + "documentList=" + getDocumentList()
          + "}";
    }

    @Override
    public int a() {
      // The same constant enters hashCode and toString, but not equals.
      return R.id.action_documentsPagerFragment_to_notificationListFragment;
    }
  }
}
