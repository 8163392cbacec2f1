/*
 * Signed-in session for a new org unit, whose offline flag always starts false.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;


public final class NewOrgUnitSession extends OrgUnitSession {
    public NewOrgUnitSession(String organization, String login, String name, String orgUnitTitle, String orgUnitId, List<OrgUnit> orgUnits) {
        super(organization, login, name, orgUnitTitle, orgUnitId, orgUnits, false, 64);
        // These checks run only after the base constructor has stored the values and set the log
        // keys; the title and unit list are not checked and may be null.
        Intrinsics.checkNotNullParameter(organization, "organization");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(orgUnitId, "orgUnitId");
    }
}
