/*
 * Represents one key and value setting scoped by organization and, optionally, by login and org
 * unit, with a nullable Long id. Kotlin's Intrinsics checks reject a null organization, key or
 * value at construction, while id, login and orgUnitId may be null. equals and hashCode take in
 * all six fields, id included, and toString lists them in declaration order.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;
import util.HashUtils;

public final class Configuration {
    public Long id;
    public String organization;
    public String login;
    public String orgUnitId;
    public String key;
    public String value;

    public Configuration(Long id, String organization, String login, String orgUnitId, String key, String value) {
        Intrinsics.checkNotNullParameter(organization, "organization");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.id = id;
        this.organization = organization;
        this.login = login;
        this.orgUnitId = orgUnitId;
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Configuration)) return false;
        Configuration that = (Configuration) other;
        // Intrinsics.areEqual is null-safe. Two configurations that both lack an id are equal when
        // their other fields match, but the same setting with and without an id is not.
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.organization, that.organization)) return false;
        if (!Intrinsics.areEqual(this.login, that.login)) return false;
        if (!Intrinsics.areEqual(this.orgUnitId, that.orgUnitId)) return false;
        if (!Intrinsics.areEqual(this.key, that.key)) return false;
        if (!Intrinsics.areEqual(this.value, that.value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null id, login or orgUnitId contributes 0 before the multiply by 31, so hashCode never
        // throws on those fields. organization, key and value are read directly, so they must stay
        // non-null.
        int result = ((this.id == null) ? 0 : this.id.hashCode()) * 31;
        result = HashUtils.accumulate(this.organization, result, 31);
        result = (result + ((this.login == null) ? 0 : this.login.hashCode())) * 31;
        result = (result + ((this.orgUnitId == null) ? 0 : this.orgUnitId.hashCode())) * 31;
        result = HashUtils.accumulate(this.key, result, 31);
        return this.value.hashCode() + result;
    }

    @Override
    public String toString() {
        return StringBuilders.newBuilder("Configuration(id=").append(this.id).append(", organization=")
                .append(this.organization).append(", login=").append(this.login).append(", orgUnitId=")
                .append(this.orgUnitId).append(", key=").append(this.key).append(", value=").append(this.value)
                .append(')').toString();
    }
}
