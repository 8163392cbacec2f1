/*
 * Holds one value at a numbered position within a document of a package, with value-based equals,
 * hashCode and toString over all four fields. Kotlin's Intrinsics checks reject null strings at
 * construction; index is a primitive, so it needs no check.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;
import util.HashUtils;

public final class AcroFieldValue {
    public String packageId;
    public String documentId;
    /**
     * Any int is accepted, zero and negatives included, because the constructor does no range
     * check.
     */
    public int index;
    public String value;

    public AcroFieldValue(String packageId, String documentId, int index, String value) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(documentId, "documentId");
        Intrinsics.checkNotNullParameter(value, "value");
        this.packageId = packageId;
        this.documentId = documentId;
        this.index = index;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AcroFieldValue)) return false;
        AcroFieldValue that = (AcroFieldValue) other;
        if (!Intrinsics.areEqual(this.packageId, that.packageId)) return false;
        if (!Intrinsics.areEqual(this.documentId, that.documentId)) return false;
        if (this.index != that.index) return false;
        if (!Intrinsics.areEqual(this.value, that.value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.packageId.hashCode() * 31;
        result = HashUtils.accumulate(this.documentId, result, 31);
        // Integer.hashCode returns the int itself, and the sum is multiplied by 31 before value is
        // added. So two objects that differ only in index, say 2 and 3, have hashes exactly 31
        // apart, subject to int overflow.
        result = (Integer.hashCode(this.index) + result) * 31;
        return this.value.hashCode() + result;
    }

    @Override
    public String toString() {
        return StringBuilders.newBuilder("AcroFieldValue(packageId=").append(this.packageId).append(", documentId=")
                .append(this.documentId).append(", index=").append(this.index).append(", value=").append(this.value)
                .append(')').toString();
    }
}
