/*
 * Records a package's ownership (organization, org unit, login), its name and path, whether it is
 * saved and integral, and when it was created and saved. Kotlin's Intrinsics checks require every
 * string field to be non-null, while both timestamps stay nullable. equals compares all ten
 * fields, using null-safe Intrinsics.areEqual for objects and != for booleans. hashCode folds the
 * same fields in the same order with multiplier 31, so equal snapshots get equal hashes.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;
import util.HashUtils;

import java.time.ZonedDateTime;

public final class PackageSnapshot {
    public String packageId;
    public String organization;
    public String orgUnit;
    public String login;
    public String name;
    public String path;
    /**
     * isSaved and isIntegral are set independently, and the constructor accepts all four
     * combinations of the two flags.
     */
    public boolean isSaved;
    public boolean isIntegral;
    /**
     * createdOn and savedOn get no check in the constructor. hashCode treats a null date as 0.
     */
    public ZonedDateTime createdOn;
    public ZonedDateTime savedOn;

    public PackageSnapshot(
            String packageId,
            String organization,
            String orgUnit,
            String login,
            String name,
            String path,
            boolean isSaved,
            boolean isIntegral,
            ZonedDateTime createdOn,
            ZonedDateTime savedOn
    ) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(organization, "organization");
        Intrinsics.checkNotNullParameter(orgUnit, "orgUnit");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(path, "path");
        this.packageId = packageId;
        this.organization = organization;
        this.orgUnit = orgUnit;
        this.login = login;
        this.name = name;
        this.path = path;
        this.isSaved = isSaved;
        this.isIntegral = isIntegral;
        this.createdOn = createdOn;
        this.savedOn = savedOn;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PackageSnapshot)) return false;
        PackageSnapshot other = (PackageSnapshot) obj;
        if (!Intrinsics.areEqual(this.packageId, other.packageId)) return false;
        if (!Intrinsics.areEqual(this.organization, other.organization)) return false;
        if (!Intrinsics.areEqual(this.orgUnit, other.orgUnit)) return false;
        if (!Intrinsics.areEqual(this.login, other.login)) return false;
        if (!Intrinsics.areEqual(this.name, other.name)) return false;
        if (!Intrinsics.areEqual(this.path, other.path)) return false;
        if (this.isSaved != other.isSaved) return false;
        if (this.isIntegral != other.isIntegral) return false;
        // ZonedDateTime.equals also compares the zone. The same instant stored under two different
        // zones therefore makes two snapshots unequal.
        if (!Intrinsics.areEqual(this.createdOn, other.createdOn)) return false;
        if (!Intrinsics.areEqual(this.savedOn, other.savedOn)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // packageId is dereferenced directly, so reassigning that public field to null after
        // construction makes hashCode throw a NullPointerException.
        int result = this.packageId.hashCode() * 31;
        result = HashUtils.accumulate(this.organization, result, 31);
        result = HashUtils.accumulate(this.orgUnit, result, 31);
        result = HashUtils.accumulate(this.login, result, 31);
        result = HashUtils.accumulate(this.name, result, 31);
        result = HashUtils.accumulate(this.path, result, 31);
        // Each boolean adds 0 or 1 and is then carried through the later multiplies. isSaved is
        // multiplied by 31 three more times and isIntegral twice, so flipping only isSaved moves
        // the hash by 29791 and flipping only isIntegral moves it by 961, before int overflow.
        result = (result + (this.isSaved ? 1 : 0)) * 31;
        result = (result + (this.isIntegral ? 1 : 0)) * 31;
        result = ((this.createdOn == null ? 0 : this.createdOn.hashCode()) + result) * 31;
        return (this.savedOn == null ? 0 : this.savedOn.hashCode()) + result;
    }

    @Override
    public String toString() {
        return StringBuilders.newBuilder("PackageSnapshot(packageId=").append(this.packageId)
                .append(", organization=").append(this.organization)
                .append(", orgUnit=").append(this.orgUnit)
                .append(", login=").append(this.login)
                .append(", name=").append(this.name)
                .append(", path=").append(this.path)
                .append(", isSaved=").append(this.isSaved)
                .append(", isIntegral=").append(this.isIntegral)
                .append(", createdOn=").append(this.createdOn)
                .append(", savedOn=").append(this.savedOn)
                .append(')').toString();
    }
}
