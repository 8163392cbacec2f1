/*
 * Links one login in an organization to an org unit, with an optional display title and a nullable
 * Long id. Kotlin's Intrinsics checks reject a null organization, login or orgUnitId at
 * construction, while id and orgUnitTitle may be null. equals and hashCode use all five fields, so
 * the same membership with and without an id counts as two different values.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;
import util.HashUtils;

public final class UserOrgUnit {
    public Long id;
    public String organization;
    public String login;
    public String orgUnitId;
    public String orgUnitTitle;

    public UserOrgUnit(Long id, String organization, String login, String orgUnitId, String orgUnitTitle) {
        Intrinsics.checkNotNullParameter(organization, "organization");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(orgUnitId, "orgUnitId");
        this.id = id;
        this.organization = organization;
        this.login = login;
        this.orgUnitId = orgUnitId;
        this.orgUnitTitle = orgUnitTitle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserOrgUnit)) return false;
        UserOrgUnit that = (UserOrgUnit) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.organization, that.organization)) return false;
        if (!Intrinsics.areEqual(this.login, that.login)) return false;
        if (!Intrinsics.areEqual(this.orgUnitId, that.orgUnitId)) return false;
        if (!Intrinsics.areEqual(this.orgUnitTitle, that.orgUnitTitle)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null id or a null orgUnitTitle hashes as 0. The title is added last with no multiply
        // after it, so its hash is summed straight into the result.
        int result = ((this.id == null) ? 0 : this.id.hashCode()) * 31;
        result = HashUtils.accumulate(this.organization, result, 31);
        result = HashUtils.accumulate(this.login, result, 31);
        result = HashUtils.accumulate(this.orgUnitId, result, 31);
        return result + ((this.orgUnitTitle == null) ? 0 : this.orgUnitTitle.hashCode());
    }

    @Override
    public String toString() {
        return StringBuilders.newBuilder("UserOrgUnit(id=").append(this.id).append(", organization=")
                .append(this.organization).append(", login=").append(this.login).append(", orgUnitId=")
                .append(this.orgUnitId).append(", orgUnitTitle=").append(this.orgUnitTitle).append(')').toString();
    }
}
