package app.session;

import java.util.List;

import runtime.ContextModule;

public final class NewOrgUnitSession extends OrgUnitSession {
    public NewOrgUnitSession(String organization, String login, String name, String orgUnitTitle, String orgUnitId, List<OrgUnit> orgUnits) {
        // Flag 64 makes the superclass ignore the offline argument, so offline starts false. The
        // checks below run only after super has already tagged the logger.
        super(organization, login, name, orgUnitTitle, orgUnitId, orgUnits, false, 64);
        ContextModule.checkParameter(organization, "organization");
        ContextModule.checkParameter(login, "login");
        ContextModule.checkParameter(name, "name");
        ContextModule.checkParameter(orgUnitId, "orgUnitId");
    }
}
