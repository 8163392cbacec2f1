package app.model;

import text.StringBuilders;
import util.HashUtils;
import y0.d_2;

/**
 * equals and hashCode cover every field, so a new field must be added to both together or equal
 * objects may hash apart.
 */
public final class AcroFieldValue {
    public String packageId;
    public String documentId;
    public int index;
    public String value;

    public AcroFieldValue(String packageId, String documentId, int index, String value) {
        d_2.e(packageId, "packageId");
        d_2.e(documentId, "documentId");
        d_2.e(value, "value");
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
        if (!d_2.a(this.packageId, that.packageId)) return false;
        if (!d_2.a(this.documentId, that.documentId)) return false;
        if (this.index != that.index) return false;
        if (!d_2.a(this.value, that.value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.packageId.hashCode() * 31;
        result = HashUtils.accumulate(this.documentId, result, 31);
        // Integer.hashCode(i) is i itself, so index 3 adds 3 before the multiply by 31.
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
