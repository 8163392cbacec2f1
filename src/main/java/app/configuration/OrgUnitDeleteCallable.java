/*
 * Binds one user's organization and login to the delete statement held by a UserOrgUnitDaoImpl and
 * runs it between that DAO's db calls. deleteOrgUnits builds a new one for each call.
 */
package app.configuration;

import java.util.concurrent.Callable;

// Deletes all org units of one user inside a transaction.
public class OrgUnitDeleteCallable implements Callable {

    public final UserOrgUnitDaoImpl dao;
    public final String organization;
    public final String login;

    public OrgUnitDeleteCallable(
            UserOrgUnitDaoImpl userOrgUnitDao,
            String organization,
            String login
    ) {
        this.dao = userOrgUnitDao;
        this.organization = organization;
        this.login = login;
    }

    @Override
    public Object call() {
        final j2.e_2 _stmt = this.dao.deleteStatement
                .a();
        // Indexes 1 and 2 follow the placeholder order of the DELETE query: organization, then
        // login.
        int _argIndex = 1;
        if (this.organization == null) {
            _stmt.M(_argIndex);
        } else {
            _stmt.x(_argIndex, this.organization);
        }
        _argIndex = 2;
        if (this.login == null) {
            _stmt.M(_argIndex);
        } else {
            _stmt.x(_argIndex, this.login);
        }
        this.dao.db.a();
        this.dao.db.i();
        try {
            _stmt.F();
            this.dao.db.m();
            return a5.l_2.a;
        } finally {
            this.dao.db.j();
            this.dao.deleteStatement.d(_stmt);
        }
    }
}
