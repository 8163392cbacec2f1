/*
 * Stores and reads PackageSnapshot rows in the packages table and returns them to callers. The
 * constructor builds one object per write statement, and each returns its SQL text from c(); the
 * insert and update objects also fill all ten column placeholders from a snapshot in e(). Each
 * method that takes a Continuation wraps its work in a Callable or k5.l_2 handed to i_2 or v_2.
 * The write callables call database.a(), i(), m() and j() in that order around one statement. The
 * read methods build a statement with x_2.c, fill its placeholders, and map each cursor row to a
 * new PackageSnapshot by column name; observeUserPackages instead returns an h_2 built around its
 * query on the packages table.
 */
package app.configuration;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.model.PackageSnapshot;
import app.parcel.DateConverter;
import c5.d_2;
import f2.i_2;
import f2.l_2;
import f2.m_2;
import f2.s_2;
import f2.v_2;
import f2.x_2;
import f2.z_2;
import androidx.room.util.CursorUtil;
import h2.c_2;
import j2.e_2;
import x5.h_2;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PackageDao; every field is final and set once in the constructor, so the statement
 * objects below are shared by every call made on one instance.
 */
public final class PackageDao_Impl implements PackageDao {
    /**
     * Passed to every statement object and to each i_2, v_2 and c_2 call; the write callables call
     * a(), i(), m() and j() on it in that order.
     */
    public final s_2 database;
    /**
     * Used only by insertPackage, whose Long result is the long that f(pkg) returns.
     */
    public final m_2<PackageSnapshot> __insertionAdapterOfPackageSnapshot;
    /**
     * Used only by updatePackage; the result of its f call is not used.
     */
    public final l_2<PackageSnapshot> __updateAdapterOfPackageSnapshot;
    /**
     * Each of these three holds one fixed SQL text; a method takes a statement from it with a(),
     * fills it, and hands it back afterwards.
     */
    public final z_2 __preparedStmtOfUpdateSavedState;
    public final z_2 __preparedStmtOfUpdateSavedOn;
    public final z_2 __preparedStmtOfDeletePackage;

    public PackageDao_Impl(s_2 database) {
        this.database = database;
        // Anonymous subclass whose c() supplies the SQL and whose e() fills that SQL's
        // placeholders from one PackageSnapshot.
        this.__insertionAdapterOfPackageSnapshot = new m_2(database) {
            @Override
            public String c() {
                // With SQLite's OR IGNORE, a row that would break a uniqueness or key constraint
                // is skipped without raising an error. The column list order fixes placeholder
                // numbers 1 to 10 as bound in e().
                return "INSERT OR IGNORE INTO `packages` (`package_id`,`organization`,`org_unit`,`login`,`name`,`path`,`is_saved`,`is_integral`,`created_on`,`saved_on`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(e_2 statement, Object obj) {
                PackageSnapshot value = (PackageSnapshot) obj;
                if (value.packageId == null) {
                    statement.M(1);
                } else {
                    statement.x(1, value.packageId);
                }
                if (value.organization == null) {
                    statement.M(2);
                } else {
                    statement.x(2, value.organization);
                }
                if (value.orgUnit == null) {
                    statement.M(3);
                } else {
                    statement.x(3, value.orgUnit);
                }
                if (value.login == null) {
                    statement.M(4);
                } else {
                    statement.x(4, value.login);
                }
                if (value.name == null) {
                    statement.M(5);
                } else {
                    statement.x(5, value.name);
                }
                if (value.path == null) {
                    statement.M(6);
                } else {
                    statement.x(6, value.path);
                }
                // Booleans are stored as integers, true as 1 and false as 0; the readers below
                // turn them back with getInt != 0.
                statement.A(7, value.isSaved ? 1L : 0L);
                statement.A(8, value.isIntegral ? 1L : 0L);
                // The two timestamps take no null branch here; whatever DateConverter.b gives for
                // createdOn and savedOn is passed to x at 9 and 10.
                statement.x(9, DateConverter.b(value.createdOn));
                statement.x(10, DateConverter.b(value.savedOn));
            }
        };
        // Same binding as the insert object, plus an eleventh placeholder for the WHERE clause.
        this.__updateAdapterOfPackageSnapshot = new l_2(database) {
            @Override
            public String c() {
                // SET also writes package_id, and the WHERE key is the same value, so a row keeps
                // its key. With OR IGNORE, an update that would break a constraint is skipped
                // silently.
                return "UPDATE OR IGNORE `packages` SET `package_id` = ?,`organization` = ?,`org_unit` = ?,`login` = ?,`name` = ?,`path` = ?,`is_saved` = ?,`is_integral` = ?,`created_on` = ?,`saved_on` = ? WHERE `package_id` = ?";
            }

            @Override
            public void e(e_2 statement, Object obj) {
                PackageSnapshot value = (PackageSnapshot) obj;
                if (value.packageId == null) {
                    statement.M(1);
                } else {
                    statement.x(1, value.packageId);
                }
                if (value.organization == null) {
                    statement.M(2);
                } else {
                    statement.x(2, value.organization);
                }
                if (value.orgUnit == null) {
                    statement.M(3);
                } else {
                    statement.x(3, value.orgUnit);
                }
                if (value.login == null) {
                    statement.M(4);
                } else {
                    statement.x(4, value.login);
                }
                if (value.name == null) {
                    statement.M(5);
                } else {
                    statement.x(5, value.name);
                }
                if (value.path == null) {
                    statement.M(6);
                } else {
                    statement.x(6, value.path);
                }
                statement.A(7, value.isSaved ? 1L : 0L);
                statement.A(8, value.isIntegral ? 1L : 0L);
                statement.x(9, DateConverter.b(value.createdOn));
                statement.x(10, DateConverter.b(value.savedOn));
                // Placeholder 11 is the WHERE package_id; binding the same packageId as at 1 picks
                // the row by the key it already has.
                if (value.packageId == null) {
                    statement.M(11);
                } else {
                    statement.x(11, value.packageId);
                }
            }
        };
        this.__preparedStmtOfUpdateSavedState = new z_2(database) {
            @Override
            public String c() {
                // Placeholders are name 1, is_saved 2, saved_on 3 and package_id 4, the order
                // updateSavedState binds them in.
                return "UPDATE packages SET name = ?, is_saved = ?, saved_on = ? WHERE package_id = ?";
            }
        };
        this.__preparedStmtOfUpdateSavedOn = new z_2(database) {
            @Override
            public String c() {
                // saved_on is placeholder 1 and package_id is 2, the reverse of updateSavedOn's
                // parameter order.
                return "UPDATE packages SET saved_on = ? WHERE package_id = ?";
            }
        };
        this.__preparedStmtOfDeletePackage = new z_2(database) {
            @Override
            public String c() {
                return "DELETE FROM packages WHERE package_id = ?";
            }
        };
    }

    /**
     * Runs the insert inside a Callable given to i_2.b with true, the flag every write here
     * passes. Because the SQL is INSERT OR IGNORE, a conflicting row does not throw; the caller
     * still gets whatever f returns.
     */
    @Override
    public Object insertPackage(PackageSnapshot pkg, kotlin.coroutines.Continuation<? super Long> $completion) {
        return i_2.b(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // m() is reached only if f returns normally, while j() in finally runs on both
                // paths, so a throwing insert reaches j() without m().
                PackageDao_Impl.this.database.a();
                PackageDao_Impl.this.database.i();
                try {
                    long rowId = PackageDao_Impl.this.__insertionAdapterOfPackageSnapshot.f(pkg);
                    PackageDao_Impl.this.database.m();
                    return Long.valueOf(rowId);
                } finally {
                    PackageDao_Impl.this.database.j();
                }
            }
        }, $completion);
    }

    /**
     * Same a, i, m, j sequence as insertPackage, driving the update object whose WHERE clause
     * matches on packageId.
     */
    @Override
    public Object updatePackage(PackageSnapshot pkg, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return i_2.b(this.database, true, new Callable<a5.l_2>() {
            @Override
            public a5.l_2 call() throws Exception {
                PackageDao_Impl.this.database.a();
                PackageDao_Impl.this.database.i();
                try {
                    PackageDao_Impl.this.__updateAdapterOfPackageSnapshot.f(pkg);
                    PackageDao_Impl.this.database.m();
                    return a5.l_2.a;
                } finally {
                    PackageDao_Impl.this.database.j();
                }
            }
        }, $completion);
    }

    /**
     * Uses neither adapter directly. It hands v_2.b a k5.l_2 whose q delegates to
     * PackageDao.DefaultImpls.upsertPackage with this instance, so the interface's default logic
     * runs inside whatever v_2.b sets up around it.
     */
    @Override
    public Object upsertPackage(PackageSnapshot pkg, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return v_2.b(this.database, new k5.l_2() {
            @Override
            public Object q(Object o) {
                // q receives its argument as Object; it is cast to the Continuation the default
                // implementation needs.
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o;
                return PackageDao.DefaultImpls.upsertPackage(PackageDao_Impl.this, pkg, continuation);
            }
        }, $completion);
    }

    /**
     * The id is bound before a() and i() are called. The statement taken from the shared object
     * must be handed back on every path: by d(stmt) when the delete throws, or by the unlock step
     * after success.
     */
    @Override
    public Object deletePackage(String id, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return i_2.b(this.database, true, new Callable<a5.l_2>() {
            @Override
            public a5.l_2 call() throws Exception {
                e_2 stmt = PackageDao_Impl.this.__preparedStmtOfDeletePackage.a();
                String str = id;
                if (str == null) {
                    stmt.M(1);
                } else {
                    stmt.x(1, str);
                }
                PackageDao_Impl.this.database.a();
                PackageDao_Impl.this.database.i();
                a5.l_2 result;
                // F() runs the DELETE; m() follows only when it returns normally.
                try {
                    stmt.F();
                    PackageDao_Impl.this.database.m();
                    result = a5.l_2.a;
                } catch (Throwable error) {
                    PackageDao_Impl.this.database.j();
                    PackageDao_Impl.this.__preparedStmtOfDeletePackage.d(stmt);
                    throw error;
                }
                // Success path: j() after m(), then the unlock check below.
                PackageDao_Impl.this.database.j();
                // Unlock the shared statement if it is the cached one
                z_2 preparedStmt = PackageDao_Impl.this.__preparedStmtOfDeletePackage;
                if (stmt == preparedStmt.c) {
                    preparedStmt.a.set(false);
                }
                return result;
            }
        }, $completion);
    }

    /**
     * Binds name at 1, isSaved as 1 or 0 at 2, the converted savedOn at 3 and id at 4. For
     * example, isSaved false with id "p1" sets is_saved to 0 on the row whose package_id is "p1".
     */
    @Override
    public Object updateSavedState(String id, String name, boolean isSaved, ZonedDateTime savedOn, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return i_2.b(this.database, true, new Callable<a5.l_2>() {
            @Override
            public a5.l_2 call() throws Exception {
                e_2 stmt = PackageDao_Impl.this.__preparedStmtOfUpdateSavedState.a();
                String str = name;
                if (str == null) {
                    stmt.M(1);
                } else {
                    stmt.x(1, str);
                }
                stmt.A(2, isSaved ? 1L : 0L);
                stmt.x(3, DateConverter.b(savedOn));
                String str2 = id;
                if (str2 == null) {
                    stmt.M(4);
                } else {
                    stmt.x(4, str2);
                }
                PackageDao_Impl.this.database.a();
                PackageDao_Impl.this.database.i();
                // Here the unlock step sits in finally, so it runs whether F() or m() returns or
                // throws.
                try {
                    stmt.F();
                    PackageDao_Impl.this.database.m();
                    return a5.l_2.a;
                } finally {
                    // j() runs before the statement is released, keeping the same order as the
                    // success path of deletePackage.
                    PackageDao_Impl.this.database.j();
                    // Unlock the shared statement if it is the cached one
                    z_2 preparedStmt = PackageDao_Impl.this.__preparedStmtOfUpdateSavedState;
                    if (stmt == preparedStmt.c) {
                        preparedStmt.a.set(false);
                    }
                }
            }
        }, $completion);
    }

    /**
     * Changes only saved_on. The failure and success paths mirror deletePackage: d(stmt) before
     * rethrowing, or the unlock check after j().
     */
    @Override
    public Object updateSavedOn(String id, ZonedDateTime savedOn, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return i_2.b(this.database, true, new Callable<a5.l_2>() {
            @Override
            public a5.l_2 call() throws Exception {
                e_2 stmt = PackageDao_Impl.this.__preparedStmtOfUpdateSavedOn.a();
                stmt.x(1, DateConverter.b(savedOn));
                String str = id;
                if (str == null) {
                    stmt.M(2);
                } else {
                    stmt.x(2, str);
                }
                PackageDao_Impl.this.database.a();
                PackageDao_Impl.this.database.i();
                a5.l_2 result;
                try {
                    // m() is reached only if the UPDATE in F() completes without throwing.
                    stmt.F();
                    PackageDao_Impl.this.database.m();
                    result = a5.l_2.a;
                } catch (Throwable error) {
                    PackageDao_Impl.this.database.j();
                    PackageDao_Impl.this.__preparedStmtOfUpdateSavedOn.d(stmt);
                    throw error;
                }
                PackageDao_Impl.this.database.j();
                // Unlock the shared statement if it is the cached one
                z_2 preparedStmt = PackageDao_Impl.this.__preparedStmtOfUpdateSavedOn;
                if (stmt == preparedStmt.c) {
                    preparedStmt.a.set(false);
                }
                return result;
            }
        }, $completion);
    }

    /**
     * Builds a one-placeholder statement with x_2.c and passes false where the writes pass true. A
     * fresh CancellationSignal for each call goes to i_2.a together with the callable.
     */
    @Override
    public Object findPackage(String id, kotlin.coroutines.Continuation<? super PackageSnapshot> $completion) {
        final x_2 _statement = x_2.c("SELECT * FROM packages WHERE package_id = ?", 1);
        if (id == null) {
            _statement.M(1);
        } else {
            _statement.x(1, id);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return i_2.a(this.database, false, _cancellationSignal, new Callable<PackageSnapshot>() {
            @Override
            public PackageSnapshot call() throws Exception {
                PackageSnapshot packageSnapshot2;
                // c_2.a opens the Cursor for the bound statement; the finally below closes it on
                // every path.
                Cursor _cursor = c_2.a(PackageDao_Impl.this.database, _statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter. getColumnIndexOrThrow throws if a column such as saved_on is missing
                    // from the result.
                    int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
                    int _cursorIndexOfOrganizationAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
                    int _cursorIndexOfOrgUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "org_unit");
                    int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_saved");
                    int _cursorIndexOfIsIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "is_integral");
                    int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
                    int _cursorIndexOfSavedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_on");
                    // Only the first row is mapped. On an empty result moveToFirst is false and
                    // the method yields null, for example for an id that was never inserted.
                    if (_cursor.moveToFirst()) {
                        String _tmpIdentifier = _cursor.isNull(_cursorIndexOfIdentifier) ? null : _cursor.getString(_cursorIndexOfIdentifier);
                        String _tmpOrganizationAlias = _cursor.isNull(_cursorIndexOfOrganizationAlias) ? null : _cursor.getString(_cursorIndexOfOrganizationAlias);
                        String _tmpOrgUnit = _cursor.isNull(_cursorIndexOfOrgUnit) ? null : _cursor.getString(_cursorIndexOfOrgUnit);
                        String _tmpLogin = _cursor.isNull(_cursorIndexOfLogin) ? null : _cursor.getString(_cursorIndexOfLogin);
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String _tmpPath = _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath);
                        // Any nonzero integer reads as true; a stored 1 gives true and 0 gives
                        // false.
                        boolean _tmpIsSaved = _cursor.getInt(_cursorIndexOfIsSaved) != 0;
                        boolean _tmpIsIntegral = _cursor.getInt(_cursorIndexOfIsIntegral) != 0;
                        // A NULL text column becomes a null String here, which is what
                        // DateConverter.a receives to produce the ZonedDateTime.
                        String _tmp = _cursor.isNull(_cursorIndexOfCreatedOn) ? null : _cursor.getString(_cursorIndexOfCreatedOn);
                        ZonedDateTime _tmpCreatedOn = DateConverter.a(_tmp);
                        String _tmp2 = _cursor.isNull(_cursorIndexOfSavedOn) ? null : _cursor.getString(_cursorIndexOfSavedOn);
                        ZonedDateTime _tmpSavedOn = DateConverter.a(_tmp2);
                        // Argument order follows the table's column order, package_id first and
                        // saved_on last.
                        packageSnapshot2 = new PackageSnapshot(_tmpIdentifier, _tmpOrganizationAlias, _tmpOrgUnit, _tmpLogin, _tmpName, _tmpPath, _tmpIsSaved, _tmpIsIntegral, _tmpCreatedOn, _tmpSavedOn);
                    } else {
                        packageSnapshot2 = null;
                    }
                    return packageSnapshot2;
                } finally {
                    // The cursor is closed and then h() is called on the statement, whether
                    // mapping succeeded or threw; _statement is built fresh for each call, and
                    // this is its last use.
                    _cursor.close();
                    _statement.h();
                }
            }
        }, $completion);
    }

    /**
     * The four filters are ANDed. isSaved is bound as 1 or 0 to match how the writes store it, so
     * isSaved true matches only rows whose is_saved is 1.
     */
    @Override
    public Object getSavedPackages(String organizationAlias, String login, String orgUnit, boolean isSaved, kotlin.coroutines.Continuation<? super List<PackageSnapshot>> $completion) {
        final x_2 _statement = x_2.c("SELECT * FROM packages WHERE organization = ? AND login = ? AND org_unit = ? AND is_saved = ?", 4);
        if (organizationAlias == null) {
            _statement.M(1);
        } else {
            _statement.x(1, organizationAlias);
        }
        if (login == null) {
            _statement.M(2);
        } else {
            _statement.x(2, login);
        }
        if (orgUnit == null) {
            _statement.M(3);
        } else {
            _statement.x(3, orgUnit);
        }
        _statement.A(4, isSaved ? 1L : 0L);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return i_2.a(this.database, false, _cancellationSignal, new Callable<List<PackageSnapshot>>() {
            @Override
            public List<PackageSnapshot> call() throws Exception {
                PackageSnapshot packageSnapshot;
                Cursor _cursor = c_2.a(PackageDao_Impl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
                    int _cursorIndexOfOrganizationAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
                    int _cursorIndexOfOrgUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "org_unit");
                    int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_saved");
                    int _cursorIndexOfIsIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "is_integral");
                    int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
                    int _cursorIndexOfSavedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_on");
                    // The list is presized to getCount(). The cursor starts before the first row,
                    // so moveToNext visits each row once, and an empty result returns an empty
                    // list, never null.
                    List<PackageSnapshot> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpIdentifier = _cursor.isNull(_cursorIndexOfIdentifier) ? null : _cursor.getString(_cursorIndexOfIdentifier);
                        String _tmpOrganizationAlias = _cursor.isNull(_cursorIndexOfOrganizationAlias) ? null : _cursor.getString(_cursorIndexOfOrganizationAlias);
                        String _tmpOrgUnit = _cursor.isNull(_cursorIndexOfOrgUnit) ? null : _cursor.getString(_cursorIndexOfOrgUnit);
                        String _tmpLogin = _cursor.isNull(_cursorIndexOfLogin) ? null : _cursor.getString(_cursorIndexOfLogin);
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String _tmpPath = _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath);
                        boolean _tmpIsSaved = _cursor.getInt(_cursorIndexOfIsSaved) != 0;
                        boolean _tmpIsIntegral = _cursor.getInt(_cursorIndexOfIsIntegral) != 0;
                        String _tmp = _cursor.isNull(_cursorIndexOfCreatedOn) ? null : _cursor.getString(_cursorIndexOfCreatedOn);
                        ZonedDateTime _tmpCreatedOn = DateConverter.a(_tmp);
                        String _tmp2 = _cursor.isNull(_cursorIndexOfSavedOn) ? null : _cursor.getString(_cursorIndexOfSavedOn);
                        ZonedDateTime _tmpSavedOn = DateConverter.a(_tmp2);
                        packageSnapshot = new PackageSnapshot(_tmpIdentifier, _tmpOrganizationAlias, _tmpOrgUnit, _tmpLogin, _tmpName, _tmpPath, _tmpIsSaved, _tmpIsIntegral, _tmpCreatedOn, _tmpSavedOn);
                        _result.add(packageSnapshot);
                    }
                    return _result;
                } finally {
                    // Same clean-up order as findPackage: cursor first, then h() on this call's
                    // statement.
                    _cursor.close();
                    _statement.h();
                }
            }
        }, $completion);
    }

    /**
     * Not a suspend-style method: it binds once and returns at once. It filters on organization
     * and login only, so rows of every org_unit and saved state are included.
     */
    @Override
    public x5.b_2<List<PackageSnapshot>> observeUserPackages(String organizationAlias, String login) {
        final x_2 _statement = x_2.c("SELECT * FROM packages WHERE organization = ? AND login = ?", 2);
        if (organizationAlias == null) {
            _statement.M(1);
        } else {
            _statement.x(1, organizationAlias);
        }
        if (login == null) {
            _statement.M(2);
        } else {
            _statement.x(2, login);
        }
        // Names the single table passed to f2.e_2 together with the callable below.
        String[] tableNames = {"packages"};
        Callable<List<PackageSnapshot>> callable = new Callable<List<PackageSnapshot>>() {
            // The query is released only when the callable itself is collected
            @Override
            public void finalize() {
                _statement.h();
            }

            @Override
            public List<PackageSnapshot> call() throws Exception {
                PackageSnapshot packageSnapshot;
                // Each call() opens a new cursor on the same statement bound above; this finally
                // closes only the cursor, so that statement can run again on a later call().
                Cursor _cursor = c_2.a(PackageDao_Impl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
                    int _cursorIndexOfOrganizationAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
                    int _cursorIndexOfOrgUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "org_unit");
                    int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_saved");
                    int _cursorIndexOfIsIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "is_integral");
                    int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
                    int _cursorIndexOfSavedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_on");
                    // Presized and filled exactly as in getSavedPackages; an empty match gives an
                    // empty list.
                    List<PackageSnapshot> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpIdentifier = _cursor.isNull(_cursorIndexOfIdentifier) ? null : _cursor.getString(_cursorIndexOfIdentifier);
                        String _tmpOrganizationAlias = _cursor.isNull(_cursorIndexOfOrganizationAlias) ? null : _cursor.getString(_cursorIndexOfOrganizationAlias);
                        String _tmpOrgUnit = _cursor.isNull(_cursorIndexOfOrgUnit) ? null : _cursor.getString(_cursorIndexOfOrgUnit);
                        String _tmpLogin = _cursor.isNull(_cursorIndexOfLogin) ? null : _cursor.getString(_cursorIndexOfLogin);
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String _tmpPath = _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath);
                        boolean _tmpIsSaved = _cursor.getInt(_cursorIndexOfIsSaved) != 0;
                        boolean _tmpIsIntegral = _cursor.getInt(_cursorIndexOfIsIntegral) != 0;
                        String _tmp = _cursor.isNull(_cursorIndexOfCreatedOn) ? null : _cursor.getString(_cursorIndexOfCreatedOn);
                        ZonedDateTime _tmpCreatedOn = DateConverter.a(_tmp);
                        String _tmp2 = _cursor.isNull(_cursorIndexOfSavedOn) ? null : _cursor.getString(_cursorIndexOfSavedOn);
                        ZonedDateTime _tmpSavedOn = DateConverter.a(_tmp2);
                        packageSnapshot = new PackageSnapshot(_tmpIdentifier, _tmpOrganizationAlias, _tmpOrgUnit, _tmpLogin, _tmpName, _tmpPath, _tmpIsSaved, _tmpIsIntegral, _tmpCreatedOn, _tmpSavedOn);
                        _result.add(packageSnapshot);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        };
        // Passes false, the database, the packages table name and the callable to f2.e_2; the h_2
        // built from it is what callers receive.
        f2.e_2 flowBlock = new f2.e_2(false, this.database, tableNames, (Callable) callable, null);
        return new h_2<>(flowBlock);
    }
}
