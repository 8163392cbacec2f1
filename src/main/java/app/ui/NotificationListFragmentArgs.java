/*
 * Holds one required navigation argument: an array of DocumentDescriptionParcelable stored under
 * the key "document_list". fromBundle reads and validates it from a Bundle, and getDocumentList
 * reads it back from the arguments map. equals, hashCode and toString depend only on that entry.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashMap;

import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable;

public class NotificationListFragmentArgs implements a2.e_2 {
    /**
     * Maps argument keys to values; fromBundle stores only "document_list".
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static NotificationListFragmentArgs fromBundle(Bundle bundle) {
        NotificationListFragmentArgs notificationListFragmentArgs = new NotificationListFragmentArgs();
        // Setting the class loader lets the Bundle recreate the app's own Parcelable classes when
        // it unparcels the array.
        bundle.setClassLoader(NotificationListFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("document_list")) {
            Parcelable[] parcelableArray = bundle.getParcelableArray("document_list");
            DocumentDescriptionParcelable[] documentDescriptionParcelableArr;
            if (parcelableArray != null) {
                // getParcelableArray returns Parcelable[], which cannot be cast to the subtype
                // array, so the elements are copied. System.arraycopy throws ArrayStoreException
                // if any element is not a DocumentDescriptionParcelable.
                documentDescriptionParcelableArr = new DocumentDescriptionParcelable[parcelableArray.length];
                System.arraycopy(parcelableArray, 0, documentDescriptionParcelableArr, 0, parcelableArray.length);
            } else {
                documentDescriptionParcelableArr = null;
            }
            // A key that is present but null is rejected like a missing key, so a returned
            // instance always holds a non-null array, possibly an empty one.
            if (documentDescriptionParcelableArr == null) {
                throw new IllegalArgumentException("Argument \"document_list\" is marked as non-null but was passed a null value.");
            } else {
                notificationListFragmentArgs.arguments.put("document_list", documentDescriptionParcelableArr);
                return notificationListFragmentArgs;
            }
        } else {
            throw new IllegalArgumentException("Required argument \"document_list\" is missing and does not have an android:defaultValue");
        }
    }

    public DocumentDescriptionParcelable[] getDocumentList() {
        // Returns null on an instance not built by fromBundle, because its map is then empty.
        return (DocumentDescriptionParcelable[]) arguments.get("document_list");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && NotificationListFragmentArgs.class == obj.getClass()) {
            NotificationListFragmentArgs notificationListFragmentArgs = (NotificationListFragmentArgs) obj;
            if (arguments.containsKey("document_list") != notificationListFragmentArgs.arguments.containsKey("document_list")) {
                return false;
            }
            if (getDocumentList() != null ? !getDocumentList().equals(notificationListFragmentArgs.getDocumentList()) : notificationListFragmentArgs.getDocumentList() != null) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Arrays.hashCode hashes the contents; a null array hashes to 0, which gives 31.
        return 31 + Arrays.hashCode(getDocumentList());
    }

    public String toString() {
        return "NotificationListFragmentArgs{documentList=" + getDocumentList() + "}";
    }
}
