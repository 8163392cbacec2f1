/*
 * Reads and writes the users table for UsersDao. The constructor builds two adapters holding the
 * INSERT OR IGNORE and UPDATE OR IGNORE statements. Each read builds a fresh parameterised SELECT
 * and maps at most one row into a User, and the multi-step operations pass this DAO to
 * UsersDao.DefaultImpls inside v_2.b. Every public method takes a Kotlin Continuation and returns
 * whatever the f2 helper returns, which is the calling shape of a Kotlin suspend function. All of
 * them share the single db handle, and each write wraps its adapter call in db.a, db.i and db.m,
 * with db.j in a finally block.
 */
package app.configuration;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import app.model.User;

import f2.s_2;
import f2.v_2;
import f2.x_2;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UserDaoImpl implements UsersDao {
    /**
     * Handed to both adapters, to every f2.i_2 and v_2 call and to h2.c_2.a for queries, so all
     * work of this DAO goes through one database object.
     */
    public final s_2 db;

    /**
     * Built once and reused by insertUser; e fills its seven placeholders from a User in column
     * order.
     */
    public final f2.m_2<User> insertionAdapter;

    /**
     * Built once and reused by updateUser; it binds nine values: the seven columns, then the two
     * key values for the WHERE clause.
     */
    public final f2.l_2<User> updateAdapter;

    /**
     * Both adapters receive the same db and are created only here, so insertUser and updateUser
     * reuse them on every call instead of rebuilding the SQL.
     */
    public UserDaoImpl(final s_2 db) {
        this.db = db;
        this.insertionAdapter = new f2.m_2<User>(db) {
            @Override
            public String c() {
                // With SQLite's OR IGNORE, a row that would break a constraint is skipped without
                // an error, so a conflicting insert changes nothing instead of throwing.
                return "INSERT OR IGNORE INTO `users` (`organization`,`login`,`name`,`email`,`current_org_unit_id`,`pin`,`allow_not_biometric_signing`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void e(final j2.e_2 stmt, final User entity) {
                if (entity.organization == null) {
                    stmt.M(1);
                } else {
                    stmt.x(1, entity.organization);
                }
                if (entity.login == null) {
                    stmt.M(2);
                } else {
                    stmt.x(2, entity.login);
                }
                if (entity.name == null) {
                    stmt.M(3);
                } else {
                    stmt.x(3, entity.name);
                }
                if (entity.email == null) {
                    stmt.M(4);
                } else {
                    stmt.x(4, entity.email);
                }
                if (entity.currentOrgUnitId == null) {
                    stmt.M(5);
                } else {
                    stmt.x(5, entity.currentOrgUnitId);
                }
                if (entity.pin == null) {
                    stmt.M(6);
                } else {
                    stmt.x(6, entity.pin);
                }
                // The boolean is written as a number: true binds 1 and false binds 0. The find
                // methods later turn any nonzero value back into true.
                stmt.A(7, entity.allowNotBiometricSigning ? 1L : 0L);
            }
        };
        this.updateAdapter = new f2.l_2<User>(db) {
            @Override
            public String c() {
                // Every column is set, keys included, but placeholders 8 and 9 repeat the same
                // entity's organization and login. This adapter therefore rewrites the row that
                // already has those keys and cannot move a user to new keys. OR IGNORE skips a
                // conflicting update without an error.
                return "UPDATE OR IGNORE `users` SET `organization` = ?,`login` = ?,`name` = ?,`email` = ?,`current_org_unit_id` = ?,`pin` = ?,`allow_not_biometric_signing` = ? WHERE `organization` = ? AND `login` = ?";
            }

            @Override
            public void e(final j2.e_2 stmt, final User entity) {
                if (entity.organization == null) {
                    stmt.M(1);
                } else {
                    stmt.x(1, entity.organization);
                }
                if (entity.login == null) {
                    stmt.M(2);
                } else {
                    stmt.x(2, entity.login);
                }
                if (entity.name == null) {
                    stmt.M(3);
                } else {
                    stmt.x(3, entity.name);
                }
                if (entity.email == null) {
                    stmt.M(4);
                } else {
                    stmt.x(4, entity.email);
                }
                if (entity.currentOrgUnitId == null) {
                    stmt.M(5);
                } else {
                    stmt.x(5, entity.currentOrgUnitId);
                }
                if (entity.pin == null) {
                    stmt.M(6);
                } else {
                    stmt.x(6, entity.pin);
                }
                stmt.A(7, entity.allowNotBiometricSigning ? 1L : 0L);
                // If no stored row has this organization and login, the WHERE clause matches
                // nothing and no row changes.
                if (entity.organization == null) {
                    stmt.M(8);
                } else {
                    stmt.x(8, entity.organization);
                }
                if (entity.login == null) {
                    stmt.M(9);
                } else {
                    stmt.x(9, entity.login);
                }
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * The Long returned by insertionAdapter.f is passed back unchanged through f2.i_2.b.
     */
    @Override
    public Object insertUser(final User user, final kotlin.coroutines.Continuation<? super Long> $completion) {
        return f2.i_2.b(this.db, true, new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        db.a();
                        db.i();
                        try {
                            final Long _result = UserDaoImpl.this.insertionAdapter.f(user);
                            // db.m is reached only when f returns normally. If f throws, the
                            // finally block still runs db.j and the exception propagates out of
                            // call.
                            db.m();
                            return _result;
                        } finally {
                            db.j();
                        }
                    }
        },$completion);
    }

    /**
     * Follows the same db.a, db.i, try, db.m, finally db.j sequence as insertUser.
     */
    @Override
    public Object updateUser(final User user, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return f2.i_2.b(this.db, true, new Callable<a5.l_2>() {
                    @Override
                    public a5.l_2 call() throws Exception {
                        db.a();
                        db.i();
                        try {
                            // The result of updateAdapter.f is dropped, so a call that matched no
                            // row and one that updated a row both return a5.l_2.a.
                            updateAdapter.f(user);
                            db.m();
                            return a5.l_2.a;
                        } finally {
                            db.j();
                        }
                    }
        },$completion);
    }

    /**
     * Binds both keys into a statement created for this call, then runs the query inside the
     * callable given to f2.i_2.a. Returns a User built from the first row, or null when no row
     * matches.
     */
    @Override
    public Object findUser(final String organization, final String login,
            final kotlin.coroutines.Continuation<? super User> $completion) {
        // The 2 passed to x_2.c equals the number of placeholders in the query; organization goes
        // to index 1 and login to index 2.
        final x_2 _statement = x_2.c("SELECT * FROM users WHERE organization = ? AND login = ?", 2);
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
        return f2.i_2.a(db, false, _cancellationSignal, new Callable<User>() {
                    @Override
                    public User call() throws Exception {
                        final Cursor _cursor = h2.c_2.a(db, _statement, false, null);
                        try {
                            // Columns are located by name, so the column order of SELECT * does
                            // not matter. getColumnIndexOrThrow throws if a named column is
                            // missing from the result.
                            final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
                            final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                            final int _cursorIndexOfCurrentOrgUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "current_org_unit_id");
                            final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
                            final int _cursorIndexOfAllowNotBiometricSigning = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_not_biometric_signing");
                            final User _result;
                            // moveToFirst returns false on an empty cursor, which yields null; any
                            // further matching rows are never read.
                            if (_cursor.moveToFirst()) {
                                final String _tmpOrganization;
                                // Each string column is checked with isNull first, so a SQL NULL
                                // becomes a Java null in the User.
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
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                final String _tmpEmail;
                                if (_cursor.isNull(_cursorIndexOfEmail)) {
                                    _tmpEmail = null;
                                } else {
                                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                                }
                                final String _tmpCurrentOrgUnitId;
                                if (_cursor.isNull(_cursorIndexOfCurrentOrgUnitId)) {
                                    _tmpCurrentOrgUnitId = null;
                                } else {
                                    _tmpCurrentOrgUnitId = _cursor.getString(_cursorIndexOfCurrentOrgUnitId);
                                }
                                final String _tmpPin;
                                if (_cursor.isNull(_cursorIndexOfPin)) {
                                    _tmpPin = null;
                                } else {
                                    _tmpPin = _cursor.getString(_cursorIndexOfPin);
                                }
                                final boolean _tmpAllowNotBiometricSigning;
                                final int _tmp;
                                // Read as an int and compared with zero, so a stored 1 gives true
                                // and 0 gives false, mirroring how the adapters write it.
                                _tmp = _cursor.getInt(_cursorIndexOfAllowNotBiometricSigning);
                                _tmpAllowNotBiometricSigning = _tmp != 0;
                                // Values are passed in the same order as the columns in the INSERT
                                // statement.
                                _result = new User(_tmpOrganization,_tmpLogin,_tmpName,_tmpEmail,_tmpCurrentOrgUnitId,_tmpPin,_tmpAllowNotBiometricSigning);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            // The cursor is closed and _statement.h() is called whether mapping
                            // succeeded or threw, always after the cursor is done.
                            _cursor.close();
                            _statement.h();
                        }
                    }
        },$completion);
    }

    // Runs the interface's default implementation inside a database transaction.
    @Override
    public Object changeOrgUnitId(final String organization, final String login,
            final String currentOrgUnitId, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // The arguments are captured by the anonymous k5.l_2. When v_2.b calls q, the continuation
        // it passes is cast and forwarded, with this DAO as the receiver of the default
        // implementation.
        return v_2.b(db, new k5.l_2() {
            @Override
            public Object q(Object o) {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o;
                return UsersDao.DefaultImpls.changeOrgUnitId(UserDaoImpl.this, organization, login, currentOrgUnitId, continuation);
            }
        }, $completion);
    }

    // Runs the interface's default implementation inside a database transaction.
    @Override
    public Object changePin(final String organization, final String login,
            final String pin, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return v_2.b(db, new k5.l_2() {
            @Override
            public Object q(Object o) {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o;
                return UsersDao.DefaultImpls.changePin(UserDaoImpl.this, organization, login, pin, continuation);
            }
        }, $completion);
    }

    /**
     * Same row mapping as findUser, but matches on organization and email.
     */
    @Override
    public Object findUserByEmail(final String organization, final String email,
            final kotlin.coroutines.Continuation<? super User> $completion) {
        // x_2.c gets 2 because the query has two placeholders: organization at index 1 and email
        // at index 2.
        final x_2 _statement = x_2.c("SELECT * FROM users WHERE organization = ? AND email = ?", 2);
        if (organization == null) {
            _statement.M(1);
        } else {
            _statement.x(1, organization);
        }
        // Unlike organization, email is bound with x directly, with no null branch.
        _statement.x(2, email);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return f2.i_2.a(db, false, _cancellationSignal, new Callable<User>() {
                    @Override
                    public User call() throws Exception {
                        final Cursor _cursor = h2.c_2.a(db, _statement, false, null);
                        try {
                            final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
                            final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                            final int _cursorIndexOfCurrentOrgUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "current_org_unit_id");
                            final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
                            final int _cursorIndexOfAllowNotBiometricSigning = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_not_biometric_signing");
                            final User _result;
                            // Only the first row is mapped. The query has no ORDER BY, so if
                            // several rows share organization and email, SQLite does not define
                            // which one comes first.
                            if (_cursor.moveToFirst()) {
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
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                final String _tmpEmail;
                                if (_cursor.isNull(_cursorIndexOfEmail)) {
                                    _tmpEmail = null;
                                } else {
                                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                                }
                                final String _tmpCurrentOrgUnitId;
                                if (_cursor.isNull(_cursorIndexOfCurrentOrgUnitId)) {
                                    _tmpCurrentOrgUnitId = null;
                                } else {
                                    _tmpCurrentOrgUnitId = _cursor.getString(_cursorIndexOfCurrentOrgUnitId);
                                }
                                final String _tmpPin;
                                if (_cursor.isNull(_cursorIndexOfPin)) {
                                    _tmpPin = null;
                                } else {
                                    _tmpPin = _cursor.getString(_cursorIndexOfPin);
                                }
                                final boolean _tmpAllowNotBiometricSigning;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfAllowNotBiometricSigning);
                                _tmpAllowNotBiometricSigning = _tmp != 0;
                                _result = new User(_tmpOrganization,_tmpLogin,_tmpName,_tmpEmail,_tmpCurrentOrgUnitId,_tmpPin,_tmpAllowNotBiometricSigning);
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

    // Runs the interface's default implementation inside a database transaction.
    @Override
    public Object insertUserOrUpdateNameAndEmailAndOrgUnit(final User user, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return v_2.b(db, new k5.l_2() {
            @Override
            public Object q(Object o) {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o;
                // The whole User is captured by the anonymous k5.l_2 and forwarded as is to the
                // default implementation.
                return UsersDao.DefaultImpls.insertUserOrUpdateNameAndEmailAndOrgUnit(UserDaoImpl.this, user, continuation);
            }
        }, $completion);
    }

    // Runs the interface's default implementation inside a database transaction.
    @Override
    public Object changeAllowNotBiometricSigning(final String organization, final String login,
            final boolean allowNotBiometricSigning, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // Same delegation pattern as changePin; the boolean is forwarded with organization and
        // login to the default implementation.
        return v_2.b(db, new k5.l_2() {
            @Override
            public Object q(Object o) {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o;
                return UsersDao.DefaultImpls.changeAllowNotBiometricSigning(UserDaoImpl.this, organization, login, allowNotBiometricSigning, continuation);
            }
        }, $completion);
    }
}
