/*
 * Identifier of a form element, made of an optional index, an optional temporary kid index and an
 * optional fully qualified name. It is Parcelable, so it can be passed through an Android Parcel.
 * writeToParcel writes the two Integers with writeValue and the name with writeString, and the
 * Parcel constructor, reached through CREATOR, must read them back in that same order. equals and
 * hashCode cover all three fields and accept nulls, so instances can serve as map keys.
 */
package form.field;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import strings.ToStringBuilder;

public final class FormElementId implements Parcelable {
    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel delegates to the
     * Parcel constructor, and newArray returns a typed FormElementId array.
     */
    public static final Creator<FormElementId> CREATOR = new Creator() {
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FormElementId(parcel);
        }

        public Object[] newArray(int i) {
            return new FormElementId[i];
        }
    };
    public final Integer index;
    public final Integer kidTempIndex;
    public final String fullyQualifiedName;

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * fullyQualifiedName is stored as given; mask does not affect it.
     */
    public FormElementId(Integer index, Integer kidTempIndex, String fullyQualifiedName, int mask) {
        // Each set bit of mask replaces the matching argument with null
        if ((mask & 1) != 0) {
            // Example: mask 3 nulls both indices, while mask 0 keeps both as passed.
            index = null;
        }
        if ((mask & 2) != 0) {
            kidTempIndex = null;
        }
        this.index = index;
        this.kidTempIndex = kidTempIndex;
        this.fullyQualifiedName = fullyQualifiedName;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeValue stores a type tag with the value, so a null Integer comes back as null. Keep
        // this write order in step with the Parcel constructor.
        parcel.writeValue(this.index);
        parcel.writeValue(this.kidTempIndex);
        parcel.writeString(this.fullyQualifiedName);
    }

    public FormElementId(Parcel parcel) {
        // Reads in write order. Integer.TYPE is the primitive int class, whose getClassLoader()
        // returns null; boxed Integers need no custom loader.
        Object indexValue = parcel.readValue(Integer.TYPE.getClassLoader());
        Integer readIndex = null;
        // The instanceof test turns a null or non-Integer value into null.
        if (indexValue instanceof Integer) {
            readIndex = (Integer) indexValue;
        }
        Object kidIndexValue = parcel.readValue(Integer.TYPE.getClassLoader());
        Integer readKidIndex = null;
        if (kidIndexValue instanceof Integer) {
            readKidIndex = (Integer) kidIndexValue;
        }
        String readName = parcel.readString();
        this.index = readIndex;
        this.kidTempIndex = readKidIndex;
        this.fullyQualifiedName = readName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormElementId)) {
            return false;
        }
        FormElementId formElementId = (FormElementId) obj;
        if (!Intrinsics.areEqual(this.index, formElementId.index)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.kidTempIndex, formElementId.kidTempIndex)) {
            return false;
        }
        return Intrinsics.areEqual(this.fullyQualifiedName, formElementId.fullyQualifiedName);
    }

    public int hashCode() {
        Integer idx = this.index;
        // A null field adds 0: index 2 with the other two fields null gives (2 * 31 + 0) * 31 + 0
        // = 1922.
        int hashCode = (idx == null ? 0 : idx.hashCode()) * 31;
        Integer kidIndex = this.kidTempIndex;
        int i = 0;
        int kidHash = (hashCode + (kidIndex == null ? 0 : kidIndex.hashCode())) * 31;
        String name = this.fullyQualifiedName;
        if (name != null) {
            i = name.hashCode();
        }
        return kidHash + i;
    }

    public String toString() {
        StringBuilder builder = ToStringBuilder.newBuilder("FormElementId(index=");
        builder.append(this.index);
        builder.append(", kidTempIndex=");
        builder.append(this.kidTempIndex);
        builder.append(", fullyQualifiedName=");
        builder.append((Object) this.fullyQualifiedName);
        builder.append(')');
        return builder.toString();
    }
}
