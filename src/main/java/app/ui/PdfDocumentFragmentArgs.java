/*
 * Holds the navigation arguments for the PDF document screen in a string-keyed map. fromBundle is
 * the only code in the class that fills the map: it requires all seven keys, rejects a null id or
 * type, and stores each value under its bundle key. The getters, equals, hashCode and toString
 * then read that map. An instance made with the implicit constructor has an empty map, so its
 * boolean getters throw NullPointerException on unboxing and its other getters return null.
 */
package app.ui;

import a2.NavArgs;
import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable;

public class PdfDocumentFragmentArgs implements NavArgs {
    /**
     * Keys match the bundle keys exactly; booleans are stored boxed, so the getters unbox them.
     */
    public final java.util.HashMap arguments = new java.util.HashMap();

    public static PdfDocumentFragmentArgs fromBundle(android.os.Bundle bundle) {
        PdfDocumentFragmentArgs __result = new PdfDocumentFragmentArgs();
        // Set before any read so the bundle can resolve this app's classes when it unparcels its
        // values.
        bundle.setClassLoader(PdfDocumentFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("document_id")) {
            String documentId;
            documentId = bundle.getString("document_id");
            // A present key holding null is rejected just like a missing key, only with a
            // different message.
            if (documentId == null) {
                throw new IllegalArgumentException("Argument \"document_id\" is marked as non-null but was passed a null value.");
            }
            // The id is stored only after the null check, and a rejected bundle never yields an
            // instance.
            __result.arguments.put("document_id", documentId);
        } else {
            throw new IllegalArgumentException("Required argument \"document_id\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("document_type")) {
            DocumentType documentType;
            // Accepts DocumentType only if it is Parcelable or Serializable, which every Java enum
            // is; otherwise reading fails with UnsupportedOperationException even though the key
            // exists.
            if (android.os.Parcelable.class.isAssignableFrom(DocumentType.class) || java.io.Serializable.class.isAssignableFrom(DocumentType.class)) {
                documentType = (DocumentType) bundle.get("document_type");
            } else {
                throw new UnsupportedOperationException(DocumentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (documentType == null) {
                throw new IllegalArgumentException("Argument \"document_type\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("document_type", documentType);
        } else {
            throw new IllegalArgumentException("Required argument \"document_type\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("document_list")) {
            DocumentDescriptionParcelable[] documentList;
            // getParcelableArray returns Parcelable[], which cannot be cast to the element type,
            // so the elements are copied into a new typed array; arraycopy throws
            // ArrayStoreException if any element is another Parcelable type.
            android.os.Parcelable[] __array = bundle.getParcelableArray("document_list");
            if (__array != null) {
                documentList = new DocumentDescriptionParcelable[__array.length];
                System.arraycopy(__array, 0, documentList, 0, __array.length);
            } else {
                // Unlike document_id and document_type, a null list is stored as it is.
                documentList = null;
            }
            __result.arguments.put("document_list", documentList);
        } else {
            throw new IllegalArgumentException("Required argument \"document_list\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("is_local_static_document")) {
            boolean isLocalStaticDocument;
            // getBoolean yields false when the stored value is not a boolean, so only the presence
            // of the key is enforced.
            isLocalStaticDocument = bundle.getBoolean("is_local_static_document");
            __result.arguments.put("is_local_static_document", isLocalStaticDocument);
        } else {
            throw new IllegalArgumentException("Required argument \"is_local_static_document\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("is_read_only")) {
            boolean isReadOnly;
            isReadOnly = bundle.getBoolean("is_read_only");
            __result.arguments.put("is_read_only", isReadOnly);
        } else {
            throw new IllegalArgumentException("Required argument \"is_read_only\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("is_document_signed_or_read")) {
            boolean isDocumentSignedOrRead;
            isDocumentSignedOrRead = bundle.getBoolean("is_document_signed_or_read");
            __result.arguments.put("is_document_signed_or_read", isDocumentSignedOrRead);
        } else {
            throw new IllegalArgumentException("Required argument \"is_document_signed_or_read\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("document_path")) {
            String documentPath;
            // The path may be null; only its key must be present.
            documentPath = bundle.getString("document_path");
            __result.arguments.put("document_path", documentPath);
        } else {
            throw new IllegalArgumentException("Required argument \"document_path\" is missing and does not have an android:defaultValue");
        }
        // Reaching this line means all seven keys were present.
        return __result;
    }

    public String getDocumentId() {
        return (String) arguments.get("document_id");
    }

    public DocumentDescriptionParcelable[] getDocumentList() {
        return (DocumentDescriptionParcelable[]) arguments.get("document_list");
    }

    public boolean isLocalStaticDocument() {
        // Unboxing a missing entry throws NullPointerException; fromBundle always stores all three
        // flags.
        return (boolean) arguments.get("is_local_static_document");
    }

    public boolean isReadOnly() {
        return (boolean) arguments.get("is_read_only");
    }

    public boolean isDocumentSignedOrRead() {
        return (boolean) arguments.get("is_document_signed_or_read");
    }

    public String getDocumentPath() {
        return (String) arguments.get("document_path");
    }

    public DocumentType getDocumentType() {
        return (DocumentType) arguments.get("document_type");
    }

    /**
     * Each field is compared in two steps: the key must be present in both maps or in neither,
     * then the values must match, with null matching only null.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || PdfDocumentFragmentArgs.class != object.getClass()) {
            return false;
        }
        PdfDocumentFragmentArgs that = (PdfDocumentFragmentArgs) object;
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
        // The list uses the array's own equals, which is reference identity, so two instances read
        // from separate bundles with the same elements are not equal.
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

    /**
     * Each step multiplies by 31 and adds one field's hash, with int overflow wrapping; null
     * references and false flags add 0 and true adds 1. With a null id, type and list, the first
     * three steps give 31, 961 and 29791.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getDocumentId() != null ? getDocumentId().hashCode() : 0);
        result = 31 * result + (getDocumentType() != null ? getDocumentType().hashCode() : 0);
        // Arrays.hashCode hashes the list by its content and returns 0 for null.
        result = 31 * result + java.util.Arrays.hashCode(getDocumentList());
        result = 31 * result + (isLocalStaticDocument() ? 1 : 0);
        result = 31 * result + (isReadOnly() ? 1 : 0);
        result = 31 * result + (isDocumentSignedOrRead() ? 1 : 0);
        result = 31 * result + (getDocumentPath() != null ? getDocumentPath().hashCode() : 0);
        return result;
    }

    /**
     * The list prints in the default array form, not as its elements.
     */
    @Override
    public String toString() {
        return "PdfDocumentFragmentArgs{"
                + "documentId=" + getDocumentId()
                + ", documentType=" + getDocumentType()
                + ", documentList=" + getDocumentList()
                + ", isLocalStaticDocument=" + isLocalStaticDocument()
                + ", isReadOnly=" + isReadOnly()
                + ", isDocumentSignedOrRead=" + isDocumentSignedOrRead()
                + ", documentPath=" + getDocumentPath()
                + "}";
    }
}
