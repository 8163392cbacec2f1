/*
 * Reads and writes the users_org_units table for UsersOrgUnitsDao, where each row links an
 * organization and login to one org unit id and title. Inserts go through an INSERT OR IGNORE
 * adapter built once, and deletes reuse the single deleteStatement, which OrgUnitDeleteCallable
 * binds and runs. Each lookup builds a fresh SELECT, and updateUserOrgUnits passes this DAO to
 * UsersOrgUnitsDao.DefaultImpls inside v_2.b. db and deleteStatement are public fields so that
 * OrgUnitDeleteCallable can reach them from outside this class.
 */
package app.configuration;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import app.model.UserOrgUnit;

import f2.s_2;
import f2.v_2;
import f2.x_2;
import f2.z_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserOrgUnitDaoImpl implements UsersOrgUnitsDao {
    /**
     * The one database object shared by the adapter, the delete statement, every f2 helper call
     * and OrgUnitDeleteCallable.
     */
    public final s_2 db;

    /**
     * Used by insertUserOrgUnit; e fills five placeholders in the column order of c().
     */
    public final f2.m_2<UserOrgUnit> insertionAdapter;

    /**
     * A single instance for the whole DAO. OrgUnitDeleteCallable calls a() on it before binding
     * and d() on it in its finally block, so every deleteOrgUnits call goes through this one
     * object.
     */
    public final z_2 deleteStatement;

    public UserOrgUnitDaoImpl(final s_2 db) {
        this.db = db;
        this.insertionAdapter = new f2.m_2<UserOrgUnit>(db) {
            @Override
            public String c() {
                // OR IGNORE makes SQLite skip a row that would violate a constraint instead of
                // failing, so a conflicting insert leaves the table unchanged and raises no
                // exception.
                return "INSERT OR IGNORE INTO `users_org_units` (`id`,`organization`,`login`,`org_unit_id`,`org_unit_title`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void e(final j2.e_2 stmt, final UserOrgUnit entity) {
                // The id is a Long bound through A, unlike the four string columns bound through
                // x; a null id takes the M branch.
                if (entity.id == null) {
                    stmt.M(1);
                } else {
                    stmt.A(1, entity.id);
                }
                if (entity.organization == null) {
                    stmt.M(2);
                } else {
                    stmt.x(2, entity.organization);
                }
                if (entity.login == null) {
                    stmt.M(3);
                } else {
                    stmt.x(3, entity.login);
                }
                if (entity.orgUnitId == null) {
                    stmt.M(4);
                } else {
                    stmt.x(4, entity.orgUnitId);
                }
                if (entity.orgUnitTitle == null) {
                    stmt.M(5);
                } else {
                    stmt.x(5, entity.orgUnitTitle);
                }
            }
        };
        this.deleteStatement = new z_2(db) {
            @Override
            public String c() {
                // Placeholder order is organization then login, which is the order
                // OrgUnitDeleteCallable binds at indexes 1 and 2; changing one requires changing
                // the other.
                final String _query = "DELETE FROM users_org_units WHERE organization = ? AND login = ?";
                return _query;
            }
        };
    }

    /**
     * Same bracket as UserDaoImpl.insertUser: db.a and db.i, then insertionAdapter.f and db.m
     * inside try, with db.j in finally. The Long from f is returned unchanged.
     */
    @Override
    public Object insertUserOrgUnit(final UserOrgUnit userOrgUnit,
            final kotlin.coroutines.Continuation<? super Long> $completion) {
        return f2.i_2.b(this.db, true, new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        db.a();
                        db.i();
                        try {
                            final Long _result = UserOrgUnitDaoImpl.this.insertionAdapter.f(userOrgUnit);
                            db.m();
                            return _result;
                        } finally {
                            db.j();
                        }
                    }
        },$completion);
    }

    @Override
    public Object deleteOrgUnits(final String organization, final String login,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // The delete itself lives in OrgUnitDeleteCallable, built fresh for each call with this
        // DAO and the two keys. Every row for that organization and login is removed; if none
        // match, nothing changes and no error is raised.
        return f2.i_2.b(this.db, true, new OrgUnitDeleteCallable(this, organization, login), $completion);
    }

    // Runs the interface's default implementation inside a database transaction.
    @Override
    public Object updateUserOrgUnits(final String organization, final String login,
            final List<UserOrgUnit> units, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // Forwards organization, login and the units list unchanged to the default implementation,
        // with this DAO as its receiver; the list is not copied here.
        return v_2.b(db, new k5.l_2() {
            @Override
            public Object q(Object o) {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o;
                return UsersOrgUnitsDao.DefaultImpls.updateUserOrgUnits(UserOrgUnitDaoImpl.this, organization, login, units, continuation);
            }
        }, $completion);
    }

    /**
     * Returns every matching row as a list in cursor order, and an empty list rather than null
     * when nothing matches.
     */
    @Override
    public Object findUserOrgUnits(final String organization, final String login,
            final kotlin.coroutines.Continuation<? super List<UserOrgUnit>> $completion) {
        // x_2.c gets 2, the placeholder count; organization is index 1 and login is index 2.
        final x_2 _statement = x_2.c("SELECT * FROM users_org_units WHERE organization = ? AND login = ?", 2);
        if (organization == null) {
            _statement.M(1);
        } else {
            _statement.x(1, organization);
        }
        if (login == null) {
            _statement.M(2);
        } else {
            _statement.x(2, login);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return f2.i_2.a(db, false, _cancellationSignal, new Callable<List<UserOrgUnit>>() {
                    @Override
                    public List<UserOrgUnit> call() throws Exception {
                        final Cursor _cursor = h2.c_2.a(db, _statement, false, null);
                        try {
                            // Column positions are resolved by name once, before the loop, and
                            // reused for every row; a missing column makes getColumnIndexOrThrow
                            // throw.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
                            final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
                            final int _cursorIndexOfOrgUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_unit_id");
                            final int _cursorIndexOfOrgUnitTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "org_unit_title");
                            // Sized from getCount so the list does not grow while filling: for 3
                            // matching rows the capacity is 3, and for 0 the list stays empty.
                            final List<UserOrgUnit> _result = new ArrayList<UserOrgUnit>(_cursor.getCount());
                            // The cursor starts before the first row, so moveToNext visits each
                            // row exactly once and returns false immediately on an empty result.
                            while (_cursor.moveToNext()) {
                                final UserOrgUnit _item;
                                final Long _tmpId;
                                // The isNull check keeps a SQL NULL id as a null Long instead of
                                // reading it with getLong.
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                                }
                                final String _tmpOrganization;
                                if (_cursor.isNull(_cursorIndexOfOrganization)) {
                                    _tmpOrganization = null;
                                } else {
                                    _tmpOrganization = _cursor.getString(_cursorIndexOfOrganization);
                                }
                                final String _tmpLogin;
                                if (_cursor.isNull(_cursorIndexOfLogin)) {
                                    _tmpLogin = null;
                                } else {
                                    _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
                                }
                                final String _tmpOrgUnitId;
                                if (_cursor.isNull(_cursorIndexOfOrgUnitId)) {
                                    _tmpOrgUnitId = null;
                                } else {
                                    _tmpOrgUnitId = _cursor.getString(_cursorIndexOfOrgUnitId);
                                }
                                final String _tmpOrgUnitTitle;
                                if (_cursor.isNull(_cursorIndexOfOrgUnitTitle)) {
                                    _tmpOrgUnitTitle = null;
                                } else {
                                    _tmpOrgUnitTitle = _cursor.getString(_cursorIndexOfOrgUnitTitle);
                                }
                                // Arguments follow the same order as the columns in the INSERT
                                // statement: id, organization, login, org unit id, title.
                                _item = new UserOrgUnit(_tmpId,_tmpOrganization,_tmpLogin,_tmpOrgUnitId,_tmpOrgUnitTitle);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // Runs on success and on a mapping error, so the cursor is always
                            // closed before _statement.h() is called.
                            _cursor.close();
                            _statement.h();
                        }
                    }
        },$completion);
    }

    /**
     * Narrows findUserOrgUnits by org unit id as well and returns only the first matching row, or
     * null when none exists.
     */
    @Override
    public Object findUserOrgUnit(final String organization, final String login,
            final String orgUnitId, final kotlin.coroutines.Continuation<? super UserOrgUnit> $completion) {
        // x_2.c gets 3 for the three placeholders: organization, login and org unit id at indexes
        // 1 to 3.
        final x_2 _statement = x_2.c("SELECT * FROM users_org_units WHERE organization = ? AND login = ? AND org_unit_id = ?", 3);
        if (organization == null) {
            _statement.M(1);
        } else {
            _statement.x(1, organization);
        }
        if (login == null) {
            _statement.M(2);
        } else {
            _statement.x(2, login);
        }
        if (orgUnitId == null) {
            _statement.M(3);
        } else {
            _statement.x(3, orgUnitId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return f2.i_2.a(db, false, _cancellationSignal, new Callable<UserOrgUnit>() {
                    @Override
                    public UserOrgUnit call() throws Exception {
                        final Cursor _cursor = h2.c_2.a(db, _statement, false, null);
                        try {
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
                            final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
                            final int _cursorIndexOfOrgUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_unit_id");
                            final int _cursorIndexOfOrgUnitTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "org_unit_title");
                            final UserOrgUnit _result;
                            // Only the first row is mapped. Without ORDER BY, SQLite leaves the
                            // choice unspecified if several rows share all three values.
                            if (_cursor.moveToFirst()) {
                                final Long _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                                }
                                final String _tmpOrganization;
                                if (_cursor.isNull(_cursorIndexOfOrganization)) {
                                    _tmpOrganization = null;
                                } else {
                                    _tmpOrganization = _cursor.getString(_cursorIndexOfOrganization);
                                }
                                final String _tmpLogin;
                                if (_cursor.isNull(_cursorIndexOfLogin)) {
                                    _tmpLogin = null;
                                } else {
                                    _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
                                }
                                final String _tmpOrgUnitId;
                                if (_cursor.isNull(_cursorIndexOfOrgUnitId)) {
                                    _tmpOrgUnitId = null;
                                } else {
                                    _tmpOrgUnitId = _cursor.getString(_cursorIndexOfOrgUnitId);
                                }
                                final String _tmpOrgUnitTitle;
                                if (_cursor.isNull(_cursorIndexOfOrgUnitTitle)) {
                                    _tmpOrgUnitTitle = null;
                                } else {
                                    _tmpOrgUnitTitle = _cursor.getString(_cursorIndexOfOrgUnitTitle);
                                }
                                _result = new UserOrgUnit(_tmpId,_tmpOrganization,_tmpLogin,_tmpOrgUnitId,_tmpOrgUnitTitle);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _statement.h();
                        }
                    }
        },$completion);
    }
}
