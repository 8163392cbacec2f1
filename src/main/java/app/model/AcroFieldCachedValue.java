/*
 * Holds one named value tied to a package id as a mutable value object whose equals, hashCode and
 * toString all cover the same three strings. The constructor rejects nulls through Kotlin's
 * Intrinsics checks. equals and hashCode read the fields in the same order, so equal objects hash
 * alike.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;
import util.HashUtils;

public final class AcroFieldCachedValue {
    public String packageId;
    public String name;
    public String value;

    public AcroFieldCachedValue(String packageId, String name, String value) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        this.packageId = packageId;
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AcroFieldCachedValue)) return false;
        AcroFieldCachedValue that = (AcroFieldCachedValue) other;
        if (!Intrinsics.areEqual(this.packageId, that.packageId)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.value, that.value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // packageId and value are dereferenced directly, so reassigning either public field to
        // null after construction makes hashCode throw. Changing any field while the object is a
        // key in a HashMap or HashSet changes its hash, and lookups of that key stop finding it.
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
