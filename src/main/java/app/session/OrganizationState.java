/*
 * Base for states that know an organization; the marker argument is ignored and the organization
 * is read under the instance lock.
 */
package app.session;

import markers.SavedStateMarker;

public abstract class OrganizationState extends SessionState {

    public String organization;

    public OrganizationState(String organization, SavedStateMarker marker) {
        super(null);
        this.organization = organization;
    }

    public final synchronized String getOrganization() {
        return this.organization;
    }
}
