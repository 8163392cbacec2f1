package app.session;

import runtime.ContextModule;

public final class OrganizationOnly extends OrganizationState {
    /**
     * Carries only an organization, so requireSignedIn rejects this state.
     */
    public OrganizationOnly(String organization) {
        super(organization, null);
        ContextModule.checkParameter(organization, "organization");
    }
}
