/*
 * Reads and writes rows of the acro_fields_values table, each matched by package_id, document_id
 * and an integer index and carrying a string value. The constructor builds an insert and an update
 * adapter plus two DELETE holders, one per package and one per package and document, all reused
 * across calls. Writes give i_2.b a Callable that runs the statement after db.a() and db.i(),
 * calls db.m() only when it returns, and ends with db.j(); reads build a new statement per call
 * and map cursor rows by column name into AcroFieldValue objects through i_2.a. Strings take an M
 * or x branch depending on null, while the int index always goes through A.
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
import app.model.AcroFieldValue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the acro_fields_values table.
 */
@SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
public final class AcroFieldValueDaoImpl implements AcroFieldValueDao {
    // Database handle behind every adapter, statement holder and Callable in this object.
    public final s_2 db;

    // Reused for every insert; OR IGNORE makes SQLite skip a row that breaks a constraint rather
    // than fail the statement.
    public final m_2<AcroFieldValue> insertionAdapter;

    // Reused for every update; the row is found by the entity's own package_id, document_id and
    // index.
    public final f2.l_2<AcroFieldValue> updateAdapter;

    // Removes every row of one package; shared across deleteByPackageId calls.
    public final z_2 deleteByPackageStatement;

    // Narrower delete limited to one document of one package; shared across
    // deleteByPackageAndDocument calls.
    public final z_2 deleteByPackageAndDocumentStatement;

    public AcroFieldValueDaoImpl(final s_2 database) {
        this.db = database;
        this.insertionAdapter = new m_2<AcroFieldValue>(database) {
            @Override
            public String c() {
                // `index` is quoted because INDEX is an SQL keyword; the same quoting appears
                // wherever the column is named in a SET or WHERE below.
                return "INSERT OR IGNORE INTO `acro_fields_values` (`package_id`,`document_id`,`index`,`value`) VALUES (?,?,?,?)";
            }

            @Override
            public void e(final e_2 statement, final AcroFieldValue entity) {
                if (entity.packageId == null) {
                    statement.M(1);
                } else {
                    statement.x(1, entity.packageId);
                }
                if (entity.documentId == null) {
                    statement.M(2);
                } else {
                    statement.x(2, entity.documentId);
                }
                // index is a primitive int, so it has no null branch and always goes to A at
                // position 3.
                statement.A(3, entity.index);
                if (entity.value == null) {
                    statement.M(4);
                } else {
                    statement.x(4, entity.value);
                }
            }
        };
        this.updateAdapter = new f2.l_2<AcroFieldValue>(database) {
            @Override
            public String c() {
                // For an entity (p, d, 2, v) this becomes SET package_id = p, document_id = d,
                // index = 2, value = v WHERE package_id = p AND document_id = d AND index = 2, so
                // only value can change; with no matching row nothing is written.
                return "UPDATE OR IGNORE `acro_fields_values` SET `package_id` = ?,`document_id` = ?,`index` = ?,`value` = ? WHERE `package_id` = ? AND `document_id` = ? AND `index` = ?";
            }

            @Override
            public void e(final e_2 statement, final AcroFieldValue entity) {
                if (entity.packageId == null) {
                    statement.M(1);
                } else {
                    statement.x(1, entity.packageId);
                }
                if (entity.documentId == null) {
                    statement.M(2);
                } else {
                    statement.x(2, entity.documentId);
                }
                statement.A(3, entity.index);
                if (entity.value == null) {
                    statement.M(4);
                } else {
                    statement.x(4, entity.value);
                }
                // Positions 5 to 7 repeat the key fields for the WHERE clause, in the order
                // package_id, document_id, index that c() expects.
                if (entity.packageId == null) {
                    statement.M(5);
                } else {
                    statement.x(5, entity.packageId);
                }
                if (entity.documentId == null) {
                    statement.M(6);
                } else {
                    statement.x(6, entity.documentId);
                }
                statement.A(7, entity.index);
            }
        };
        this.deleteByPackageStatement = new z_2(database) {
            @Override
            public String c() {
                final String _query = "DELETE FROM acro_fields_values WHERE package_id = ?";
                return _query;
            }
        };
        this.deleteByPackageAndDocumentStatement = new z_2(database) {
            @Override
            public String c() {
                final String _query = "DELETE FROM acro_fields_values WHERE package_id = ? AND document_id = ?";
                return _query;
            }
        };
    }

    // Returns the long from insertionAdapter.f once f and db.m() complete; a throwing f skips
    // db.m() but still reaches db.j() in the finally.
    @Override
    public Object insert(final AcroFieldValue entity, final kotlin.coroutines.Continuation<? super Long> continuation) {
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

    // Same sequence as insert, but the adapter's result is dropped and a5.l_2.a is returned.
    @Override
    public Object update(final AcroFieldValue entity, final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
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

    // The default implementation is handed this DAO, so it acts on this instance; q casts its
    // Object argument to a Continuation before delegating.
    @Override
    public Object upsert(final AcroFieldValue entity, final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Runs the interface's default implementation inside one transaction.
        return v_2.b(db, new k5.l_2() {
            @Override
            public Object q(Object o) {
                kotlin.coroutines.Continuation innerContinuation = (kotlin.coroutines.Continuation) o;
                return AcroFieldValueDao.DefaultImpls.upsert(AcroFieldValueDaoImpl.this, entity, innerContinuation);
            }
        }, continuation);
    }

    // Binds packageId before db.a() and db.i(), then runs F between them. On failure it calls
    // db.j() and d(_stmt) and rethrows the same Throwable; on success it calls db.j() once outside
    // the try and resets the holder's a flag only when _stmt is the holder's c instance.
    @Override
    public Object deleteByPackageId(final String packageId,
                                    final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return i_2.b(db, true, new Callable<a5.l_2>() {
            @Override
            public a5.l_2 call() throws Exception {
                final e_2 _stmt = deleteByPackageStatement.a();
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
                    deleteByPackageStatement.d(_stmt);
                    throw e;
                }
                // Not in a finally, because the catch has already called db.j() on the failure
                // path.
                db.j();
                // Hand the shared statement back to its holder.
                if (_stmt == deleteByPackageStatement.c) {
                    deleteByPackageStatement.a.set(false);
                }
                return a5.l_2.a;
            }
        }, continuation);
    }

    // Same flow as deleteByPackageId with a second placeholder, so only rows matching both
    // package_id and document_id are removed; rows of other documents in the package stay.
    @Override
    public Object deleteByPackageAndDocument(final String packageId, final String documentId,
                                             final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return i_2.b(db, true, new Callable<a5.l_2>() {
            @Override
            public a5.l_2 call() throws Exception {
                final e_2 _stmt = deleteByPackageAndDocumentStatement.a();
                int _argIndex = 1;
                if (packageId == null) {
                    _stmt.M(_argIndex);
                } else {
                    _stmt.x(_argIndex, packageId);
                }
                // The index moves to 2 for document_id, matching the placeholder order in the
                // DELETE text.
                _argIndex = 2;
                if (documentId == null) {
                    _stmt.M(_argIndex);
                } else {
                    _stmt.x(_argIndex, documentId);
                }
                db.a();
                db.i();
                try {
                    _stmt.F();
                    db.m();
                } catch (Throwable e) {
                    // Catching Throwable means d(_stmt) also runs for errors, not just exceptions,
                    // before rethrowing.
                    db.j();
                    deleteByPackageAndDocumentStatement.d(_stmt);
                    throw e;
                }
                db.j();
                // Hand the shared statement back to its holder.
                if (_stmt == deleteByPackageAndDocumentStatement.c) {
                    deleteByPackageAndDocumentStatement.a.set(false);
                }
                return a5.l_2.a;
            }
        }, continuation);
    }

    // Returns every row for one document; the SQL has no ORDER BY, so list order follows whatever
    // SQLite returns and is not guaranteed to follow index.
    @Override
    public Object getValuesByDocument(final String packageId, final String documentId,
                                      final kotlin.coroutines.Continuation<? super List<AcroFieldValue>> continuation) {
        final String _sql = "SELECT * FROM acro_fields_values WHERE package_id = ? AND document_id = ?";
        // A new two-slot statement per call keeps bindings private to this call rather than shared
        // like the delete holders.
        final x_2 _statement = x_2.c(_sql, 2);
        int _argIndex = 1;
        if (packageId == null) {
            _statement.M(_argIndex);
        } else {
            _statement.x(_argIndex, packageId);
        }
        _argIndex = 2;
        if (documentId == null) {
            _statement.M(_argIndex);
        } else {
            _statement.x(_argIndex, documentId);
        }
        // A fresh CancellationSignal per call goes to i_2.a together with the mapping Callable.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return i_2.a(db, false, _cancellationSignal,
                new Callable<List<AcroFieldValue>>() {
                    @Override
                    public List<AcroFieldValue> call() throws Exception {
                        final Cursor _cursor = c_2.a(db, _statement, false, null);
                        try {
                            // Columns are found by name, so the SELECT * order is irrelevant;
                            // getColumnIndexOrThrow throws if any of the four is missing.
                            final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
                            final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "document_id");
                            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                            // Pre-sized from the row count; with no matches the method returns an
                            // empty list, not null.
                            final List<AcroFieldValue> _result = new ArrayList<AcroFieldValue>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final AcroFieldValue _item;
                                final String _tmpPackageId;
                                if (_cursor.isNull(_cursorIndexOfPackageId)) {
                                    _tmpPackageId = null;
                                } else {
                                    _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                                }
                                final String _tmpDocumentId;
                                if (_cursor.isNull(_cursorIndexOfDocumentId)) {
                                    _tmpDocumentId = null;
                                } else {
                                    _tmpDocumentId = _cursor.getString(_cursorIndexOfDocumentId);
                                }
                                final int _tmpIndex;
                                // index is read with getInt and no isNull check because the entity
                                // field is a primitive int.
                                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                                final String _tmpValue;
                                if (_cursor.isNull(_cursorIndexOfValue)) {
                                    _tmpValue = null;
                                } else {
                                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                                }
                                _item = new AcroFieldValue(_tmpPackageId, _tmpDocumentId, _tmpIndex, _tmpValue);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // Cursor close and h() sit in finally so they run whether the loop
                            // completes or throws.
                            _cursor.close();
                            _statement.h();
                        }
                    }
                }, continuation);
    }

    // Looks up a row by the full three-column key, with index bound through A at slot 3; an empty
    // cursor returns null.
    public Object getValue(final String packageId, final String documentId, final int index,
                           final d_2<? super AcroFieldValue> continuation) {
        final String _sql = "SELECT * FROM acro_fields_values WHERE package_id = ? AND document_id = ? AND `index` = ?";
        final x_2 _statement = x_2.c(_sql, 3);
        int _argIndex = 1;
        if (packageId == null) {
            _statement.M(_argIndex);
        } else {
            _statement.x(_argIndex, packageId);
        }
        _argIndex = 2;
        if (documentId == null) {
            _statement.M(_argIndex);
        } else {
            _statement.x(_argIndex, documentId);
        }
        _argIndex = 3;
        _statement.A(_argIndex, index);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return i_2.a(db, false, _cancellationSignal, new Callable<AcroFieldValue>() {
            @Override
            public AcroFieldValue call() throws Exception {
                final Cursor _cursor = c_2.a(db, _statement, false, null);
                try {
                    final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
                    final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "document_id");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final AcroFieldValue _result;
                    // At most one row is mapped; if the key matched several rows, the later ones
                    // are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpPackageId;
                        if (_cursor.isNull(_cursorIndexOfPackageId)) {
                            _tmpPackageId = null;
                        } else {
                            _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                        }
                        final String _tmpDocumentId;
                        if (_cursor.isNull(_cursorIndexOfDocumentId)) {
                            _tmpDocumentId = null;
                        } else {
                            _tmpDocumentId = _cursor.getString(_cursorIndexOfDocumentId);
                        }
                        final int _tmpIndex;
                        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                        final String _tmpValue;
                        if (_cursor.isNull(_cursorIndexOfValue)) {
                            _tmpValue = null;
                        } else {
                            _tmpValue = _cursor.getString(_cursorIndexOfValue);
                        }
                        _result = new AcroFieldValue(_tmpPackageId, _tmpDocumentId, _tmpIndex, _tmpValue);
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
