package app.model;

import text.StringBuilders;
import util.HashUtils;
import y0.d_2;

/**
 * Equality covers all three fields. The fields are public and mutable, so changing one while an
 * instance sits in a hash-based collection strands it.
 */
public final class AcroFieldCachedValue {
    public String packageId;
    public String name;
    public String value;

    public AcroFieldCachedValue(String packageId, String name, String value) {
        d_2.e(packageId, "packageId");
        d_2.e(name, "name");
        d_2.e(value, "value");
        this.packageId = packageId;
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AcroFieldCachedValue)) return false;
        AcroFieldCachedValue that = (AcroFieldCachedValue) other;
        if (!d_2.a(this.packageId, that.packageId)) return false;
        if (!d_2.a(this.name, that.name)) return false;
        if (!d_2.a(this.value, that.value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // packageId and value are dereferenced here without a null guard, so hashCode needs both
        // non-null.
        int result = this.packageId.hashCode() * 31;
        result = HashUtils.accumulate(this.name, result, 31);
        return this.value.hashCode() + result;
    }

    @Override
    public String toString() {
        return StringBuilders.newBuilder("AcroFieldCachedValue(packageId=").append(this.packageId).append(", name=")
                .append(this.name).append(", value=").append(this.value).append(')').toString();
    }
}
