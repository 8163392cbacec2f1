/*
 * Signed-in session for an existing org unit; it passes flags 64, so offline always starts false,
 * and it checks no arguments for null.
 */
package app.session;

import java.util.List;

public final class ExistingOrgUnitSession extends OrgUnitSession {
    public ExistingOrgUnitSession(String organization, String login, String name, String orgUnitTitle, String orgUnitId, List<OrgUnit> orgUnits) {
        super(organization, login, name, orgUnitTitle, orgUnitId, orgUnits, false, 64);
    }
}
