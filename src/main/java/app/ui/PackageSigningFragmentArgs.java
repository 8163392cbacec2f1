/*
 * Holds the navigation arguments for the package signing screen in a string-keyed map, with
 * document_list as its only entry. fromBundle requires the key, copies the stored Parcelable array
 * into a DocumentDescriptionParcelable array, and keeps a null value as null. equals, hashCode and
 * toString all read that entry through getDocumentList.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashMap;

import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable;

public class PackageSigningFragmentArgs
implements a2.e_2 {
    public final HashMap arguments = new HashMap();

    public static PackageSigningFragmentArgs fromBundle(Bundle bundle) {
        DocumentDescriptionParcelable[] documentDescriptionParcelableArray;
        PackageSigningFragmentArgs packageSigningFragmentArgs = new PackageSigningFragmentArgs();
        // The class loader is set before reading so the Bundle can recreate
        // DocumentDescriptionParcelable objects.
        bundle.setClassLoader(PackageSigningFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("document_list")) {
            Parcelable[] parcelableArray = bundle.getParcelableArray("document_list");
            HashMap hashMap = packageSigningFragmentArgs.arguments;
            if (parcelableArray != null) {
                // Arrays.copyOf with a target array class builds a new typed array; an element of
                // another type throws ArrayStoreException.
                documentDescriptionParcelableArray = Arrays.copyOf(parcelableArray, parcelableArray.length, DocumentDescriptionParcelable[].class);
            } else {
                documentDescriptionParcelableArray = null;
            }
            hashMap.put("document_list", documentDescriptionParcelableArray);
            return packageSigningFragmentArgs;
        }
        // A key that is present with a null value is accepted; only a missing key throws.
        throw new IllegalArgumentException("Required argument \"document_list\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && PackageSigningFragmentArgs.class == object.getClass()) {
            PackageSigningFragmentArgs other = (PackageSigningFragmentArgs) object;
            // Two instances differ when only one of them holds the key, even if both lists read as
            // null.
            if (this.arguments.containsKey("document_list") != other.arguments.containsKey("document_list")) {
                return false;
            }
            if (getDocumentList() != null ? !getDocumentList().equals(other.getDocumentList()) : other.getDocumentList() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public DocumentDescriptionParcelable[] getDocumentList() {
        return (DocumentDescriptionParcelable[]) this.arguments.get("document_list");
    }

    @Override
    public int hashCode() {
        DocumentDescriptionParcelable[] documentDescriptionParcelableArray = this.getDocumentList();
        // A null list hashes to 0 under Arrays.hashCode, so the result is 31.
        int arrayHash = Arrays.hashCode(documentDescriptionParcelableArray);
        return 31 + arrayHash;
    }

    @Override
    public String toString() {
        return "PackageSigningFragmentArgs{documentList=" + getDocumentList() + "}";
    }
}
