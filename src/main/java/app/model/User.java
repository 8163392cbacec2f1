/*
 * Describes a user within an organization: login, display name, optional email, current org unit,
 * optional PIN, and a flag permitting signing without biometrics. Kotlin's Intrinsics checks
 * reject a null organization, login, name or currentOrgUnitId at construction, while email and pin
 * may be null. equals, hashCode and toString cover all seven fields in the same order.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;
import util.HashUtils;

public final class User {
    public String organization;
    public String login;
    public String name;
    public String email;
    /**
     * Holds a single mutable id. Switching the user's current unit means reassigning this field,
     * which also changes the results of equals and hashCode.
     */
    public String currentOrgUnitId;
    public String pin;
    public boolean allowNotBiometricSigning;

    public User(
            String organization,
            String login,
            String name,
            String email,
            String currentOrgUnitId,
            String pin,
            boolean allowNotBiometricSigning
    ) {
        Intrinsics.checkNotNullParameter(organization, "organization");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(currentOrgUnitId, "currentOrgUnitId");
        this.organization = organization;
        this.login = login;
        this.name = name;
        this.email = email;
        this.currentOrgUnitId = currentOrgUnitId;
        this.pin = pin;
        this.allowNotBiometricSigning = allowNotBiometricSigning;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof User)) return false;
        User that = (User) other;
        if (!Intrinsics.areEqual(this.organization, that.organization)) return false;
        if (!Intrinsics.areEqual(this.login, that.login)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.email, that.email)) return false;
        if (!Intrinsics.areEqual(this.currentOrgUnitId, that.currentOrgUnitId)) return false;
        if (!Intrinsics.areEqual(this.pin, that.pin)) return false;
        // Because the flag takes part in equality, two records for the same login that differ only
        // in this permission are not equal.
        if (this.allowNotBiometricSigning != that.allowNotBiometricSigning) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.organization.hashCode() * 31;
        result = HashUtils.accumulate(this.login, result, 31);
        result = HashUtils.accumulate(this.name, result, 31);
        // email and pin are the only nullable fields hashed here. A null adds 0, so hashing never
        // throws on them.
        result = (result + (this.email == null ? 0 : this.email.hashCode())) * 31;
        result = HashUtils.accumulate(this.currentOrgUnitId, result, 31);
        result = (result + (this.pin == null ? 0 : this.pin.hashCode())) * 31;
        // allowNotBiometricSigning is added last with no multiply after it, so toggling only this
        // flag changes the hash by exactly 1.
        return result + (this.allowNotBiometricSigning ? 1 : 0);
    }

    @Override
    public String toString() {
        return StringBuilders.newBuilder("User(organization=").append(this.organization)
                .append(", login=").append(this.login)
                .append(", name=").append(this.name)
                .append(", email=").append(this.email)
                .append(", currentOrgUnitId=").append(this.currentOrgUnitId)
                .append(", pin=").append(this.pin)
                .append(", allowNotBiometricSigning=").append(this.allowNotBiometricSigning)
                .append(')').toString();
    }
}
