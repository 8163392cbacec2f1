/*
 * Reads and writes rows of the acro_fields_cached_values table, each holding package_id, name and
 * value strings. The constructor builds three reusable statement holders on the given database: an
 * INSERT OR IGNORE, an UPDATE OR IGNORE matched on package_id and name, and a DELETE by
 * package_id. Each write method gives i_2.b a Callable that runs its statement after db.a() and
 * db.i(), calls db.m() only once the statement returns, and ends with db.j(). Each read builds its
 * own query and gives i_2.a a Callable that maps cursor rows by column name into
 * AcroFieldCachedValue objects.
 */
package app.configuration;

import android.database.Cursor;
import android.os.CancellationSignal;

import c5.d_2;
import f2.i_2;
import f2.m_2;
import f2.s_2;
import f2.v_2;
import f2.x_2;
import f2.z_2;
import androidx.room.util.CursorUtil;
import h2.c_2;
import j2.e_2;
import app.model.AcroFieldCachedValue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the acro_fields_cached_values table.
 */
@SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
public final class AcroFieldCachedValueDaoImpl implements AcroFieldCachedValueDao {
    // Database handle behind every adapter and statement holder built in the constructor; each
    // Callable below calls its a, i, m and j methods.
    public final s_2 db;

    // Built once and reused by every insert; c() gives the SQL and e() fills its three
    // placeholders in the column order listed there. Under OR IGNORE, SQLite skips a row that
    // breaks a constraint instead of failing the statement.
    public final m_2<AcroFieldCachedValue> insertionAdapter;

    // Reused by every update; its WHERE repeats package_id and name, so an entity can only rewrite
    // the row that already carries its own key pair.
    public final f2.l_2<AcroFieldCachedValue> updateAdapter;

    // Holder reused across deleteByPackageId calls; that method takes a statement from its a(),
    // compares it with its c field, and afterwards either calls its d method or resets its a flag.
    public final z_2 deleteStatement;

    public AcroFieldCachedValueDaoImpl(final s_2 database) {
        this.db = database;
        this.insertionAdapter = new m_2<AcroFieldCachedValue>(database) {
            @Override
            public String c() {
                return "INSERT OR IGNORE INTO `acro_fields_cached_values` (`package_id`,`name`,`value`) VALUES (?,?,?)";
            }

            @Override
            public void e(final e_2 statement,
                          final AcroFieldCachedValue entity) {
                // Placeholders 1 to 3 follow the column list in c(); each nullable field takes the
                // M branch when null and the x branch with its string otherwise.
                if (entity.packageId == null) {
                    statement.M(1);
                } else {
                    statement.x(1, entity.packageId);
                }
                if (entity.name == null) {
                    statement.M(2);
                } else {
                    statement.x(2, entity.name);
                }
                if (entity.value == null) {
                    statement.M(3);
                } else {
                    statement.x(3, entity.value);
                }
            }
        };
        this.updateAdapter = new f2.l_2<AcroFieldCachedValue>(database) {
            @Override
            public String c() {
                // For an entity (p, n, v) this becomes SET package_id = p, name = n, value = v
                // WHERE package_id = p AND name = n, so only value can actually change, and
                // nothing is written when no row has that key pair.
                return "UPDATE OR IGNORE `acro_fields_cached_values` SET `package_id` = ?,`name` = ?,`value` = ? WHERE `package_id` = ? AND `name` = ?";
            }

            @Override
            public void e(final e_2 statement,
                          final AcroFieldCachedValue entity) {
                if (entity.packageId == null) {
                    statement.M(1);
                } else {
                    statement.x(1, entity.packageId);
                }
                if (entity.name == null) {
                    statement.M(2);
                } else {
                    statement.x(2, entity.name);
                }
                if (entity.value == null) {
                    statement.M(3);
                } else {
                    statement.x(3, entity.value);
                }
                if (entity.packageId == null) {
                    statement.M(4);
                } else {
                    statement.x(4, entity.packageId);
                }
                if (entity.name == null) {
                    statement.M(5);
                } else {
                    statement.x(5, entity.name);
                }
            }
        };
        this.deleteStatement = new z_2(database) {
            @Override
            public String c() {
                final String _query = "DELETE FROM acro_fields_cached_values WHERE package_id = ?";
                return _query;
            }
        };
    }

    // Returns the long from insertionAdapter.f through the continuation; db.m() sits after f, so a
    // throwing f skips it, while the finally still calls db.j() on both paths.
    @Override
    public Object insert(final AcroFieldCachedValue entity,
                         final kotlin.coroutines.Continuation<? super Long> continuation) {
        return i_2.b(db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                db.a();
                db.i();
                try {
                    final long _result = insertionAdapter.f(entity);
                    db.m();
                    return _result;
                } finally {
                    db.j();
                }
            }
        }, continuation);
    }

    // Same sequence as insert, but the adapter's result is discarded and the Callable returns
    // a5.l_2.a.
    @Override
    public Object update(final AcroFieldCachedValue entity,
                         final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return i_2.b(db, true, new Callable<a5.l_2>() {
            @Override
            public a5.l_2 call() throws Exception {
                db.a();
                db.i();
                try {
                    updateAdapter.f(entity);
                    db.m();
                    return a5.l_2.a;
                } finally {
                    db.j();
                }
            }
        }, continuation);
    }

    // The default implementation receives this DAO as its first argument, so it acts on this
    // instance; q casts its Object argument to a Continuation before delegating, and anything else
    // passed in would throw ClassCastException.
    @Override
    public Object upsert(final AcroFieldCachedValue entity,
                         final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Runs the interface's default implementation inside one transaction.
        return v_2.b(db, new k5.l_2() {
            @Override
            public Object q(Object o) {
                kotlin.coroutines.Continuation innerContinuation = (kotlin.coroutines.Continuation) o;
                return AcroFieldCachedValueDao.DefaultImpls.upsert(AcroFieldCachedValueDaoImpl.this, entity, innerContinuation);
            }
        }, continuation);
    }

    // Binds packageId before db.a() and db.i(), then runs F between them. The two exits release
    // the statement differently: a failure calls d(_stmt) and rethrows, while success resets the
    // holder's a flag only when _stmt is the same instance as its c field.
    @Override
    public Object deleteByPackageId(final String packageId,
                                    final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return i_2.b(db, true, new Callable<a5.l_2>() {
            @Override
            public a5.l_2 call() throws Exception {
                final e_2 _stmt = deleteStatement.a();
                int _argIndex = 1;
                if (packageId == null) {
                    _stmt.M(_argIndex);
                } else {
                    _stmt.x(_argIndex, packageId);
                }
                db.a();
                db.i();
                try {
                    _stmt.F();
                    db.m();
                } catch (Throwable e) {
                    db.j();
                    deleteStatement.d(_stmt);
                    throw e;
                }
                // db.j() is called here, outside a finally, because the catch has already called
                // it on the failure path; a finally would run it twice there.
                db.j();
                // Hand the shared statement back to its holder.
                if (_stmt == deleteStatement.c) {
                    deleteStatement.a.set(false);
                }
                return a5.l_2.a;
            }
        }, continuation);
    }

    // Each call creates its own one-slot statement instead of using a shared holder, so concurrent
    // calls never share bindings.
    @Override
    public Object getByPackageId(final String packageId,
                                 final kotlin.coroutines.Continuation<? super List<AcroFieldCachedValue>> continuation) {
        final String _sql = "SELECT * FROM acro_fields_cached_values WHERE package_id = ?";
        final x_2 _statement = x_2.c(_sql, 1);
        int _argIndex = 1;
        if (packageId == null) {
            _statement.M(_argIndex);
        } else {
            _statement.x(_argIndex, packageId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return i_2.a(db, false, _cancellationSignal, new Callable<List<AcroFieldCachedValue>>() {
            @Override
            public List<AcroFieldCachedValue> call() throws Exception {
                final Cursor _cursor = c_2.a(db, _statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter; getColumnIndexOrThrow throws if any of the three is absent.
                    final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    // Capacity comes from the cursor's row count; no matching rows gives an empty
                    // list, never null.
                    final List<AcroFieldCachedValue> _result = new ArrayList<AcroFieldCachedValue>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AcroFieldCachedValue _item;
                        final String _tmpPackageId;
                        if (_cursor.isNull(_cursorIndexOfPackageId)) {
                            _tmpPackageId = null;
                        } else {
                            _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpValue;
                        if (_cursor.isNull(_cursorIndexOfValue)) {
                            _tmpValue = null;
                        } else {
                            _tmpValue = _cursor.getString(_cursorIndexOfValue);
                        }
                        _item = new AcroFieldCachedValue(_tmpPackageId, _tmpName, _tmpValue);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and calling h() in finally makes both happen whether the
                    // mapping loop finishes or throws.
                    _cursor.close();
                    _statement.h();
                }
            }
        }, continuation);
    }

    // Binds package_id then name into a two-slot statement and maps at most one row: moveToFirst
    // picks the first match, further matches are ignored, and no match returns null.
    public Object getByPackageIdAndName(final String packageId, final String name,
                                        final d_2<? super AcroFieldCachedValue> continuation) {
        final String _sql = "SELECT * FROM acro_fields_cached_values WHERE package_id = ? AND name = ?";
        final x_2 _statement = x_2.c(_sql, 2);
        int _argIndex = 1;
        if (packageId == null) {
            _statement.M(_argIndex);
        } else {
            _statement.x(_argIndex, packageId);
        }
        _argIndex = 2;
        if (name == null) {
            _statement.M(_argIndex);
        } else {
            _statement.x(_argIndex, name);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return i_2.a(db, false, _cancellationSignal, new Callable<AcroFieldCachedValue>() {
            @Override
            public AcroFieldCachedValue call() throws Exception {
                final Cursor _cursor = c_2.a(db, _statement, false, null);
                try {
                    final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final AcroFieldCachedValue _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpPackageId;
                        if (_cursor.isNull(_cursorIndexOfPackageId)) {
                            _tmpPackageId = null;
                        } else {
                            _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpValue;
                        if (_cursor.isNull(_cursorIndexOfValue)) {
                            _tmpValue = null;
                        } else {
                            _tmpValue = _cursor.getString(_cursorIndexOfValue);
                        }
                        _result = new AcroFieldCachedValue(_tmpPackageId, _tmpName, _tmpValue);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.h();
                }
            }
        }, continuation);
    }
}
