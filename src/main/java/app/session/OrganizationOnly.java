/*
 * State with an organization chosen but no login or org unit yet; the organization must not be
 * null.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;


public final class OrganizationOnly extends OrganizationState {
    public OrganizationOnly(String organization) {
        super(organization, null);
        Intrinsics.checkNotNullParameter(organization, "organization");
    }
}
