/*
 * Base for the signed-in states, holding a login, a display name and the selected org unit with
 * its list of choices on top of the organization. Construction copies the arguments, seeds
 * orgUnitIdFlow with the starting unit id and writes the login and unit id to the shared logger.
 * The getters and setOffline lock on the instance, but the fields are also public. The shown code
 * sets orgUnitId and orgUnitIdFlow together only at construction.
 */
package app.session;

import java.util.List;

import app.functions.LogHolder;

import flow.MutableFlowState;
import flow.UnsentStore;

import observable.ObservableValue;

public abstract class OrgUnitSession extends OrganizationState {

    public final ObservableValue<String> eventQueue;

    public final MutableFlowState<String> orgUnitIdFlow;

    public List<OrgUnit> orgUnits;
    public boolean offline;

    public final String login;
    public String name;

    public String orgUnitId;
    public String orgUnitTitle;
    /** The user's e-mail, from the identity server or the stored user. */
    public String email;

    /**
     * Both subclasses pass flags 64, so the offline argument is ignored and offline always starts
     * false.
     */
    public OrgUnitSession(String organization, String login, String name, String orgUnitTitle, String orgUnitId, List<OrgUnit> orgUnits, boolean offline, int flags) {
        super(organization, null);
        // Bit 0x40 of flags means the offline argument was left out.
        if ((flags & 64) != 0) {
            offline = false;
        }
        this.login = login;
        this.name = name;
        this.orgUnitTitle = orgUnitTitle;
        this.orgUnits = orgUnits;
        this.offline = offline;
        this.eventQueue = new ObservableValue<>();
        MutableFlowState<String> idFlow = UnsentStore.create(orgUnitId);
        this.orgUnitIdFlow = idFlow;
        this.orgUnitId = orgUnitId;
        LogHolder.logger.put("login", login);
        LogHolder.logger.put("orgUnit", orgUnitId);
    }

    public final synchronized String getLogin() {
        return this.login;
    }

    public final synchronized String getOrgUnitId() {
        return this.orgUnitId;
    }

    public final synchronized List<OrgUnit> getOrgUnits() {
        return this.orgUnits;
    }

    public final synchronized void setOffline(boolean offline) {
        this.offline = offline;
    }
}
