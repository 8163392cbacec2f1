/*
 * Stores and reads rows of a `configuration` table with the columns id, organization, login,
 * org_unit_id, key and value. Each operation uses the Kotlin suspend-call shape: it takes a
 * Continuation and returns Object. The constructor builds one insert adapter and two reusable
 * DELETE statements over the shared __db. Writes hand a Callable to i_2.b with true, and reads
 * hand one to i_2.a with false and a CancellationSignal. Rows are addressed in two ways: by all
 * three of organization, login and org_unit_id (getByKeys, update), or by organization alone with
 * login and org_unit_id both NULL (getByPackage, deleteByPackage).
 */
package app.configuration;

import android.database.Cursor;
import android.os.CancellationSignal;

import a5.l_2;
import app.model.Configuration;
import c5.d_2;
import f2.i_2;
import f2.m_2;
import f2.s_2;
import f2.x_2;
import f2.z_2;
import androidx.room.util.CursorUtil;
import h2.c_2;
import j2.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ConfigurationDaoImpl implements ConfigurationDao {
    /**
     * Shared by every adapter, statement and Callable below; each write path calls its a, i, m and
     * j in that order.
     */
    public final s_2 __db;

    /**
     * Built once in the constructor and reused by every insert call.
     */
    public final m_2<Configuration> __insertAdapterOfConfiguration;

    /**
     * Reused across update calls; after a successful run, update compares the statement it used
     * with this object's c field and, on a match, sets a to false.
     */
    public final z_2 __preparedStmtOfDeleteWithOrgLogin;

    /**
     * Reused across deleteByPackage calls, with the same check on c and a after a successful run
     * as in update.
     */
    public final z_2 __preparedStmtOfDeleteWithoutLogin;

    public ConfigurationDaoImpl(s_2 __db) {
        this.__db = __db;
        __insertAdapterOfConfiguration = new m_2<Configuration>(__db) {
            @Override
            public String c() {
                // INSERT OR IGNORE makes SQLite skip, without an error, a row that would violate a
                // constraint such as a duplicate primary key, so inserting a duplicate leaves the
                // stored row unchanged.
                return "INSERT OR IGNORE INTO `configuration` (`id`,`organization`,`login`,`org_unit_id`,`key`,`value`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void e(e_2 stmt, Configuration value) {
                // Placeholder positions follow the column list in c(): 1 id, 2 organization, 3
                // login, 4 org_unit_id, 5 key, 6 value; reordering those columns means renumbering
                // every call here. A null field takes the M branch at its position; id alone uses
                // A, and the other five use x with a String.
                if (value.id == null) {
                    stmt.M(1);
                } else {
                    stmt.A(1, value.id);
                }
                if (value.organization == null) {
                    stmt.M(2);
                } else {
                    stmt.x(2, value.organization);
                }
                if (value.login == null) {
                    stmt.M(3);
                } else {
                    stmt.x(3, value.login);
                }
                if (value.orgUnitId == null) {
                    stmt.M(4);
                } else {
                    stmt.x(4, value.orgUnitId);
                }
                if (value.key == null) {
                    stmt.M(5);
                } else {
                    stmt.x(5, value.key);
                }
                if (value.value == null) {
                    stmt.M(6);
                } else {
                    stmt.x(6, value.value);
                }
            }
        };
        this.__preparedStmtOfDeleteWithOrgLogin = new z_2(__db) {
            @Override
            public String c() {
                // In SQL, `= ?` never matches a NULL column or a NULL argument, so this statement
                // cannot remove rows whose login or org_unit_id is NULL; only the statement below
                // reaches those rows.
                final String _query = "DELETE FROM configuration WHERE organization = ? AND login = ? AND org_unit_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteWithoutLogin = new z_2(__db) {
            @Override
            public String c() {
                // Same WHERE clause as getByPackage, so this deletes exactly the rows that query
                // returns for the same organization.
                final String _query = "DELETE FROM configuration WHERE organization = ? AND login IS NULL AND org_unit_id IS NULL";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final Configuration configuration,
            kotlin.coroutines.Continuation<? super Long> $completion) {
        return i_2.b(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The insert runs between __db.i() and __db.j(); __db.m() is reached only when f
                // returns, and the finally block calls j() on both the success and the exception
                // path.
                __db.a();
                __db.i();
                try {
                    // The Long from f is what the caller's Continuation finally receives.
                    long _result = __insertAdapterOfConfiguration.f(configuration);
                    __db.m();
                    return _result;
                } finally {
                    __db.j();
                }
            }
        }, $completion);
    }

    @Override
    public Object getByKeys(final String organization, final String login, final String orgUnitId,
            kotlin.coroutines.Continuation<? super List<Configuration>> $completion) {
        // The second argument, 3, equals the number of ? placeholders; getByPackage passes 1 for
        // its single one. Example: a row stored with organization org1 and a NULL login is not
        // returned by getByKeys("org1", null, null), because login = NULL is never true in SQL.
        final x_2 _statement = x_2.c("SELECT * FROM configuration WHERE organization = ? AND login = ? AND org_unit_id = ?", 3);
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
        // The signal and the already-bound statement are captured by the Callable, which only
        // reads from them.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return i_2.a(__db, false, _cancellationSignal, new Callable<List<Configuration>>() {
            @Override
            public List<Configuration> call() throws Exception {
                final Cursor _cursor = c_2.a(__db, _statement, false, null);
                try {
                    // Columns are looked up by name rather than by position, so the column order
                    // of SELECT * does not matter. A missing column makes getColumnIndexOrThrow
                    // throw before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
                    final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
                    final int _cursorIndexOfOrgUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_unit_id");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    // getCount() only presizes the list; an empty result yields an empty list,
                    // never null.
                    final List<Configuration> _result = new ArrayList<Configuration>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Configuration _item;
                        final Long _tmpId;
                        // The isNull check keeps a NULL id as a null Long instead of reading it
                        // through getLong; every String column below follows the same pattern.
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
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }
                        final String _tmpValue;
                        if (_cursor.isNull(_cursorIndexOfValue)) {
                            _tmpValue = null;
                        } else {
                            _tmpValue = _cursor.getString(_cursorIndexOfValue);
                        }
                        // Constructor arguments follow the column order id, organization, login,
                        // org_unit_id, key, value.
                        _item = new Configuration(_tmpId,_tmpOrganization,_tmpLogin,_tmpOrgUnitId,_tmpKey,_tmpValue);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The finally block runs on success and on exceptions, and closes the cursor
                    // before calling h() on the statement.
                    _cursor.close();
                    _statement.h();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final String organization, final String login, final String orgUnitId,
            kotlin.coroutines.Continuation<? super l_2> $completion) {
        // Runs the three-key DELETE prepared in the constructor, removing every row that matches
        // all three arguments; it writes no new values.
        return i_2.b(__db, true, new Callable<l_2>() {
            @Override
            public l_2 call() throws Exception {
                // Arguments are bound before __db.a() and __db.i(), at positions matching the
                // DELETE's three placeholders.
                final e_2 _stmt = __preparedStmtOfDeleteWithOrgLogin.a();
                int _argIndex = 1;
                if (organization == null) {
                    _stmt.M(_argIndex);
                } else {
                    _stmt.x(_argIndex, organization);
                }
                _argIndex = 2;
                if (login == null) {
                    _stmt.M(_argIndex);
                } else {
                    _stmt.x(_argIndex, login);
                }
                _argIndex = 3;
                if (orgUnitId == null) {
                    _stmt.M(_argIndex);
                } else {
                    _stmt.x(_argIndex, orgUnitId);
                }
                __db.a();
                __db.i();
                final l_2 _result;
                try {
                    _stmt.F();
                    __db.m();
                    _result = l_2.a;
                } catch (Throwable e) {
                    // On failure j() runs first, then d(_stmt) is called, and the original
                    // Throwable is rethrown unchanged.
                    __db.j();
                    __preparedStmtOfDeleteWithOrgLogin.d(_stmt);
                    throw e;
                }
                // On success j() is called here rather than in a finally block, because the catch
                // branch already calls it and then leaves by rethrowing.
                __db.j();
                // frees the shared statement for the next caller
                if (_stmt == __preparedStmtOfDeleteWithOrgLogin.c) {
                    __preparedStmtOfDeleteWithOrgLogin.a.set(false);
                }
                return _result;
            }
        }, $completion);
    }

    @Override
    public Object deleteByPackage(final String organization,
            kotlin.coroutines.Continuation<? super l_2> $completion) {
        return i_2.b(__db, true, new Callable<l_2>() {
            @Override
            public l_2 call() throws Exception {
                // Example: deleteByPackage("org1") removes rows with organization org1 and both
                // login and org_unit_id NULL, while a row for org1 with login user1 is kept.
                final e_2 _stmt = __preparedStmtOfDeleteWithoutLogin.a();
                int _argIndex = 1;
                if (organization == null) {
                    _stmt.M(_argIndex);
                } else {
                    _stmt.x(_argIndex, organization);
                }
                __db.a();
                __db.i();
                final l_2 _result;
                try {
                    _stmt.F();
                    __db.m();
                    _result = l_2.a;
                } catch (Throwable e) {
                    // Same failure order as update: j(), then d(_stmt), then the rethrow.
                    __db.j();
                    __preparedStmtOfDeleteWithoutLogin.d(_stmt);
                    throw e;
                }
                __db.j();
                // frees the shared statement for the next caller
                if (_stmt == __preparedStmtOfDeleteWithoutLogin.c) {
                    __preparedStmtOfDeleteWithoutLogin.a.set(false);
                }
                return _result;
            }
        }, $completion);
    }

    @Override
    public Object getByPackage(final String organization,
            kotlin.coroutines.Continuation<? super List<Configuration>> $completion) {
        // Example: with rows (org1, NULL, NULL, k1, v1) and (org1, user1, u1, k2, v2),
        // getByPackage("org1") returns only the first. A null organization returns an empty list,
        // because organization = NULL never matches.
        final x_2 _statement = x_2.c("SELECT * FROM configuration WHERE organization = ? AND login IS NULL AND org_unit_id IS NULL", 1);
        if (organization == null) {
            _statement.M(1);
        } else {
            _statement.x(1, organization);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return i_2.a(__db, false, _cancellationSignal, new Callable<List<Configuration>>() {
            @Override
            public List<Configuration> call() throws Exception {
                // The row mapping below repeats getByKeys, so a change to the Configuration
                // columns must be made in both places.
                final Cursor _cursor = c_2.a(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
                    final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
                    final int _cursorIndexOfOrgUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_unit_id");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final List<Configuration> _result = new ArrayList<Configuration>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Configuration _item;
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
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }
                        final String _tmpValue;
                        if (_cursor.isNull(_cursorIndexOfValue)) {
                            _tmpValue = null;
                        } else {
                            _tmpValue = _cursor.getString(_cursorIndexOfValue);
                        }
                        _item = new Configuration(_tmpId,_tmpOrganization,_tmpLogin,_tmpOrgUnitId,_tmpKey,_tmpValue);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // As in getByKeys, h() on the statement comes after the cursor is closed,
                    // whether or not mapping threw.
                    _cursor.close();
                    _statement.h();
                }
            }
        }, $completion);
    }
}
