/*
 * Immutable pair of a required unit id and an optional title, compared, hashed and printed by both
 * fields.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;
import text.ToStringBuilder;


public final class OrgUnit {

    public final String orgUnitId;
    public final String orgUnitTitle;

    public OrgUnit(String orgUnitId, String orgUnitTitle) {
        Intrinsics.checkNotNullParameter(orgUnitId, "orgUnitId");
        this.orgUnitId = orgUnitId;
        this.orgUnitTitle = orgUnitTitle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrgUnit)) {
            return false;
        }
        OrgUnit orgUnit = (OrgUnit) obj;
        // Units with the same id but different titles are unequal, while two null titles count as
        // equal.
        if (!Intrinsics.areEqual(this.orgUnitId, orgUnit.orgUnitId)) {
            return false;
        }
        return Intrinsics.areEqual(this.orgUnitTitle, orgUnit.orgUnitTitle);
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the id hash plus the title hash, or 0 for a null title, so equal
        // units always hash alike.
        int hash = this.orgUnitId.hashCode() * 31;
        String title = this.orgUnitTitle;
        return hash + (title == null ? 0 : title.hashCode());
    }

    @Override
    public String toString() {
        // Produces text such as OrgUnit(orgUnitId=7, orgUnitTitle=null).
        StringBuilder sb = ToStringBuilder.start("OrgUnit(orgUnitId=");
        sb.append(this.orgUnitId);
        sb.append(", orgUnitTitle=");
        return sb.append((Object) this.orgUnitTitle).append(')').toString();
    }
}
