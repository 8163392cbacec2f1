/*
 * Stores and reads document records in a `documents` SQLite table through the Room library,
 * implementing the CertificateDao operations as coroutine-style methods that take a Continuation.
 * Each public method builds a Callable inner class holding its arguments or a bound query. It
 * hands that callable to CoroutinesRoom.execute, which runs it away from the calling thread and
 * resumes the continuation with the result. Write callables borrow one of the shared compiled
 * statements or entity adapters created in the constructor, bind arguments by placeholder
 * position, and run inside a transaction, while read callables map cursor rows to DocumentSnapshot
 * objects. The four private converters translate DocumentType and DocumentGoal values to and from
 * the text stored in their columns, so both directions must list the same names.
 */
package app.configuration;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.DocumentSnapshot;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import pl.fenvidor.sign.pdfsigner.application.service.document.data.DocumentGoal;
import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType;

/**
 * All statements and adapters are built once per instance against the given database and then
 * reused by every call made through that instance.
 */
public final class DocumentRepositoryImpl implements CertificateDao {
    /**
     * Database every callable runs against; it also supplies the transaction calls and the
     * main-thread check used before each write.
     */
    public final RoomDatabase db;
    /**
     * A shared statement is compiled once and borrowed per call through acquire and release; the
     * same holds for the other SharedSQLiteStatement fields below.
     */
    public final SharedSQLiteStatement deleteByPackageStatement;
    public final SharedSQLiteStatement deleteStatement;
    /**
     * Writes a whole DocumentSnapshot with INSERT OR IGNORE; the constructor fixes its
     * eight-column binding order.
     */
    public final EntityInsertionAdapter<DocumentSnapshot> insertAdapter;
    public final SharedSQLiteStatement markSignedStatement;
    /**
     * Rewrites every column of the row whose package_id and document_id match the snapshot's own
     * values.
     */
    public final EntityDeletionOrUpdateAdapter<DocumentSnapshot> updateAdapter;
    public final SharedSQLiteStatement updatePathStatement;

    /**
     * Deletes every row of one package. A null packageId binds NULL, and since `package_id = NULL`
     * never evaluates true in SQL, nothing is deleted in that case.
     */
    private class DeleteByPackageCallable implements Callable<Unit> {
        private final String packageId;

        DeleteByPackageCallable(String packageId) {
            this.packageId = packageId;
        }

        @Override
        public Unit call() {
            // The borrowed statement must be released in the finally below, whether or not the
            // delete succeeds, so that later calls can acquire it again.
            SupportSQLiteStatement statement = DocumentRepositoryImpl.this.deleteByPackageStatement.acquire();
            if (packageId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, packageId);
            }
            // Checked before the transaction opens, so a call from the main thread fails without
            // leaving a transaction begun.
            DocumentRepositoryImpl.this.db.assertNotMainThread();
            DocumentRepositoryImpl.this.db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Only reached when the delete did not throw; if it is skipped, endTransaction
                // rolls the change back instead of committing it.
                DocumentRepositoryImpl.this.db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                // The transaction is ended before the statement is handed back for reuse.
                DocumentRepositoryImpl.this.db.endTransaction();
                DocumentRepositoryImpl.this.deleteByPackageStatement.release(statement);
            }
        }
    }

    /**
     * Loads all rows of one package and turns each into a DocumentSnapshot; when nothing matches,
     * the result is an empty list rather than null.
     */
    private class DocumentsByPackageCallable implements Callable<List<DocumentSnapshot>> {
        private final RoomSQLiteQuery query;

        DocumentsByPackageCallable(RoomSQLiteQuery query) {
            this.query = query;
        }

        @Override
        public List<DocumentSnapshot> call() {
            Cursor cursor = DBUtil.query(DocumentRepositoryImpl.this.db, query, false, null);
            try {
                // Columns are located by name, so the order in which `SELECT *` returns them does
                // not matter; a column that is absent from the table throws
                // IllegalArgumentException here.
                int packageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_id");
                int documentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "document_id");
                int documentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "document_type");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                int documentGoalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "document_goal");
                int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                int signedOrReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_signed_or_read");
                // Presized to the row count; for zero rows the loop never runs and the empty list
                // is returned.
                ArrayList<DocumentSnapshot> documents = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String packageId = cursor.isNull(packageIdIndex) ? null : cursor.getString(packageIdIndex);
                    String documentId = cursor.isNull(documentIdIndex) ? null : cursor.getString(documentIdIndex);
                    // The enum columns skip the isNull check because a NULL column reads back as a
                    // null string, which the converter maps to null; any text other than the known
                    // names throws IllegalArgumentException and aborts the whole read.
                    DocumentType documentType = DocumentRepositoryImpl.this.convertStringToDocumentType(cursor.getString(documentTypeIndex));
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                    DocumentGoal documentGoal = DocumentRepositoryImpl.this.convertStringToDocumentGoal(cursor.getString(documentGoalIndex));
                    String path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                    // The adapters store this flag as 1 or 0, and any nonzero value reads back as
                    // true.
                    boolean signedOrRead = cursor.getInt(signedOrReadIndex) != 0;
                    documents.add(new DocumentSnapshot(packageId, documentId, documentType, name, url, documentGoal, path, signedOrRead));
                }
                return documents;
            } finally {
                // Closing the cursor and releasing the query happen even when a conversion throws;
                // the released query goes back to Room's pool and must not be touched afterwards.
                cursor.close();
                query.release();
            }
        }
    }

    /**
     * Removes the single document identified by its package and document pair; a null in either
     * key matches no row, for the same reason as in the package delete.
     */
    private class DeleteDocumentCallable implements Callable<Unit> {
        private final String packageId;
        private final String documentId;

        DeleteDocumentCallable(String packageId, String documentId) {
            this.packageId = packageId;
            this.documentId = documentId;
        }

        @Override
        public Unit call() {
            SupportSQLiteStatement statement = DocumentRepositoryImpl.this.deleteStatement.acquire();
            // Bind positions follow the placeholder order in deleteStatement: 1 is package_id and
            // 2 is document_id.
            if (packageId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, packageId);
            }
            if (documentId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, documentId);
            }
            DocumentRepositoryImpl.this.db.assertNotMainThread();
            DocumentRepositoryImpl.this.db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                DocumentRepositoryImpl.this.db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                DocumentRepositoryImpl.this.db.endTransaction();
                DocumentRepositoryImpl.this.deleteStatement.release(statement);
            }
        }
    }

    /**
     * Stores a new file path and sets the signed-or-read flag to 1 in one UPDATE for one package
     * and document pair.
     */
    private class UpdatePathCallable implements Callable<Unit> {
        private final String packageId;
        private final String documentId;
        private final String path;

        UpdatePathCallable(String packageId, String documentId, String path) {
            this.packageId = packageId;
            this.documentId = documentId;
            this.path = path;
        }

        @Override
        public Unit call() {
            SupportSQLiteStatement statement = DocumentRepositoryImpl.this.updatePathStatement.acquire();
            // Position 1 is the path because it is the first placeholder, in the SET clause; the
            // two keys follow at 2 and 3. A null path is written as NULL while the flag is still
            // set to 1.
            if (path == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, path);
            }
            if (packageId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, packageId);
            }
            if (documentId == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, documentId);
            }
            DocumentRepositoryImpl.this.db.assertNotMainThread();
            DocumentRepositoryImpl.this.db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                DocumentRepositoryImpl.this.db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                DocumentRepositoryImpl.this.db.endTransaction();
                DocumentRepositoryImpl.this.updatePathStatement.release(statement);
            }
        }
    }

    /**
     * Inserts one snapshot and returns the resulting row id boxed as a Long.
     */
    private class InsertCallable implements Callable<Long> {
        private final DocumentSnapshot document;

        InsertCallable(DocumentSnapshot document) {
            this.document = document;
        }

        @Override
        public Long call() {
            DocumentRepositoryImpl.this.db.assertNotMainThread();
            DocumentRepositoryImpl.this.db.beginTransaction();
            try {
                // With INSERT OR IGNORE, a row that would break a constraint of the table is
                // skipped without an error, and the returned id is then -1 instead of a real row
                // id.
                long insertedId = DocumentRepositoryImpl.this.insertAdapter.insertAndReturnId(document);
                DocumentRepositoryImpl.this.db.setTransactionSuccessful();
                return Long.valueOf(insertedId);
            } finally {
                DocumentRepositoryImpl.this.db.endTransaction();
            }
        }
    }

    /**
     * Sets only the signed-or-read flag to 1 for one package and document pair, leaving the path
     * untouched, so it binds just two values.
     */
    private class MarkSignedCallable implements Callable<Unit> {
        private final String packageId;
        private final String documentId;

        MarkSignedCallable(String packageId, String documentId) {
            this.packageId = packageId;
            this.documentId = documentId;
        }

        @Override
        public Unit call() {
            SupportSQLiteStatement statement = DocumentRepositoryImpl.this.markSignedStatement.acquire();
            if (packageId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, packageId);
            }
            if (documentId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, documentId);
            }
            DocumentRepositoryImpl.this.db.assertNotMainThread();
            DocumentRepositoryImpl.this.db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                DocumentRepositoryImpl.this.db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                DocumentRepositoryImpl.this.db.endTransaction();
                DocumentRepositoryImpl.this.markSignedStatement.release(statement);
            }
        }
    }

    /**
     * Applies updateAdapter to one snapshot inside a transaction; the row to change is found by
     * the snapshot's own package_id and document_id.
     */
    private class UpdateCallable implements Callable<Unit> {
        private final DocumentSnapshot document;

        UpdateCallable(DocumentSnapshot document) {
            this.document = document;
        }

        @Override
        public Unit call() {
            DocumentRepositoryImpl.this.db.assertNotMainThread();
            DocumentRepositoryImpl.this.db.beginTransaction();
            try {
                // The count of changed rows that handle returns is dropped here, so a snapshot
                // whose keys match no row changes nothing and raises no error.
                DocumentRepositoryImpl.this.updateAdapter.handle(document);
                DocumentRepositoryImpl.this.db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                DocumentRepositoryImpl.this.db.endTransaction();
            }
        }
    }

    /**
     * Reads at most one document for a package and document pair, using the same column mapping as
     * DocumentsByPackageCallable.
     */
    private class DocumentCallable implements Callable<DocumentSnapshot> {
        private final RoomSQLiteQuery query;

        DocumentCallable(RoomSQLiteQuery query) {
            this.query = query;
        }

        // Returns null when no row matches.
        @Override
        public DocumentSnapshot call() {
            DocumentSnapshot documentSnapshot = null;
            Cursor cursor = DBUtil.query(DocumentRepositoryImpl.this.db, query, false, null);
            try {
                int packageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_id");
                int documentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "document_id");
                int documentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "document_type");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                int documentGoalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "document_goal");
                int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                int signedOrReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_signed_or_read");
                // moveToFirst reads only the first row; if the query matched more than one row,
                // the others are ignored.
                if (cursor.moveToFirst()) {
                    String packageId = cursor.isNull(packageIdIndex) ? null : cursor.getString(packageIdIndex);
                    String documentId = cursor.isNull(documentIdIndex) ? null : cursor.getString(documentIdIndex);
                    DocumentType documentType = DocumentRepositoryImpl.this.convertStringToDocumentType(cursor.getString(documentTypeIndex));
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                    DocumentGoal documentGoal = DocumentRepositoryImpl.this.convertStringToDocumentGoal(cursor.getString(documentGoalIndex));
                    String path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                    boolean signedOrRead = cursor.getInt(signedOrReadIndex) != 0;
                    documentSnapshot = new DocumentSnapshot(packageId, documentId, documentType, name, url, documentGoal, path, signedOrRead);
                }
                return documentSnapshot;
            } finally {
                cursor.close();
                query.release();
            }
        }
    }

    /**
     * Creates the adapters and shared statements against one database; a SharedSQLiteStatement
     * compiles its SQL when it is first acquired, not here.
     */
    public DocumentRepositoryImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<DocumentSnapshot>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DocumentSnapshot containerEntityDocument) {
                // Binding order must match the column list in createQuery: 1 package_id, 2
                // document_id, 3 document_type, 4 name, 5 url, 6 document_goal, 7 path, 8
                // is_signed_or_read.
                if (containerEntityDocument.packageId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, containerEntityDocument.packageId);
                }
                if (containerEntityDocument.documentId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, containerEntityDocument.documentId);
                }
                if (containerEntityDocument.documentType == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, DocumentRepositoryImpl.this.convertDocumentTypeToString(containerEntityDocument.documentType));
                }
                if (containerEntityDocument.name == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, containerEntityDocument.name);
                }
                if (containerEntityDocument.url == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, containerEntityDocument.url);
                }
                if (containerEntityDocument.documentGoal == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    // Enums are stored as their name text, for example DocumentGoal.PAPER_SIGN is
                    // written as "PAPER_SIGN".
                    supportSQLiteStatement.bindString(6, DocumentRepositoryImpl.this.convertDocumentGoalToString(containerEntityDocument.documentGoal));
                }
                if (containerEntityDocument.path == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, containerEntityDocument.path);
                }
                // The boolean is stored as an integer, with true binding 1 and false binding 0,
                // which matches the nonzero test used when reading.
                supportSQLiteStatement.bindLong(8, containerEntityDocument.isSignedOrRead ? 1 : 0);
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `documents` (`package_id`,`document_id`,`document_type`,`name`,`url`,`document_goal`,`path`,`is_signed_or_read`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DocumentSnapshot>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DocumentSnapshot containerEntityDocument) {
                // Positions 1 to 8 fill the SET clause in the same order as the insert; positions
                // 9 and 10 bind the WHERE keys from the same snapshot.
                if (containerEntityDocument.packageId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, containerEntityDocument.packageId);
                }
                if (containerEntityDocument.documentId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, containerEntityDocument.documentId);
                }
                if (containerEntityDocument.documentType == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, DocumentRepositoryImpl.this.convertDocumentTypeToString(containerEntityDocument.documentType));
                }
                if (containerEntityDocument.name == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, containerEntityDocument.name);
                }
                if (containerEntityDocument.url == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, containerEntityDocument.url);
                }
                if (containerEntityDocument.documentGoal == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, DocumentRepositoryImpl.this.convertDocumentGoalToString(containerEntityDocument.documentGoal));
                }
                if (containerEntityDocument.path == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, containerEntityDocument.path);
                }
                supportSQLiteStatement.bindLong(8, containerEntityDocument.isSignedOrRead ? 1 : 0);
                // Because the WHERE keys come from the snapshot being saved, giving a snapshot a
                // different packageId or documentId targets a different row instead of renaming
                // the old one, and the matched row's keys are set to their own values.
                if (containerEntityDocument.packageId == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, containerEntityDocument.packageId);
                }
                if (containerEntityDocument.documentId == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, containerEntityDocument.documentId);
                }
            }

            @Override
            public String createQuery() {
                // OR IGNORE makes a constraint conflict skip the row instead of failing the
                // statement.
                return "UPDATE OR IGNORE `documents` SET `package_id` = ?,`document_id` = ?,`document_type` = ?,`name` = ?,`url` = ?,`document_goal` = ?,`path` = ?,`is_signed_or_read` = ? WHERE `package_id` = ? AND `document_id` = ?";
            }
        };
        // Unlike the two adapters, these four statements take loose arguments bound by the
        // callables rather than a whole snapshot.
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM documents WHERE package_id = ? AND document_id = ?";
            }
        };
        this.deleteByPackageStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM documents WHERE package_id = ?";
            }
        };
        this.updatePathStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE documents SET is_signed_or_read = 1, path = ? WHERE package_id = ? AND document_id = ?";
            }
        };
        this.markSignedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE documents SET is_signed_or_read = 1 WHERE package_id = ? AND document_id = ?";
            }
        };
    }

    /**
     * The null check comes first because switching on a null enum throws NullPointerException.
     */
    private String convertDocumentGoalToString(DocumentGoal documentGoal) {
        if (documentGoal == null) {
            return null;
        }
        switch (documentGoal) {
            case SIGN:
                return "SIGN";
            case READ:
                return "READ";
            case PAPER_SIGN:
                return "PAPER_SIGN";
            case NOT_PROCESSED:
                return "NOT_PROCESSED";
            // Reached only by a constant not listed here, so a new DocumentGoal value needs a case
            // both in this method and in convertStringToDocumentGoal.
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + documentGoal);
        }
    }

    private String convertDocumentTypeToString(DocumentType documentType) {
        if (documentType == null) {
            return null;
        }
        switch (documentType) {
            case DOCUMENT:
                return "DOCUMENT";
            case ATTACHMENT:
                return "ATTACHMENT";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + documentType);
        }
    }

    /**
     * Inverse of convertDocumentGoalToString; the match is exact and case-sensitive, so "SIGN"
     * gives SIGN while "sign" throws IllegalArgumentException.
     */
    private DocumentGoal convertStringToDocumentGoal(String value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case "NOT_PROCESSED":
                return DocumentGoal.NOT_PROCESSED;
            case "READ":
                return DocumentGoal.READ;
            case "SIGN":
                return DocumentGoal.SIGN;
            case "PAPER_SIGN":
                return DocumentGoal.PAPER_SIGN;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Inverse of convertDocumentTypeToString; the null check guards the string switch, which would
     * otherwise throw NullPointerException.
     */
    private DocumentType convertStringToDocumentType(String value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case "ATTACHMENT":
                return DocumentType.ATTACHMENT;
            case "DOCUMENT":
                return DocumentType.DOCUMENT;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    @Override
    public Object deleteByPackageId(String packageId, Continuation<? super Unit> continuation) {
        // The true flag tells Room this is a transactional write; the callable also opens its own
        // transaction on the database.
        return CoroutinesRoom.execute(this.db, true, new DeleteByPackageCallable(packageId), continuation);
    }

    @Override
    public Object deleteDocument(String packageId, String documentId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new DeleteDocumentCallable(packageId, documentId), continuation);
    }

    public Object getDocument(String packageId, String documentId, Continuation<? super DocumentSnapshot> continuation) {
        // Acquires a pooled query with two argument slots; DocumentCallable releases it after
        // reading, so this method must not use it afterwards.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM documents WHERE package_id = ? AND document_id = ?", 2);
        if (packageId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, packageId);
        }
        if (documentId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, documentId);
        }
        // The false flag marks a read that needs no transaction; the CancellationSignal is handed
        // to Room along with the callable.
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new DocumentCallable(query), continuation);
    }

    @Override
    public Object getDocumentsByPackage(String packageId, Continuation<? super List<DocumentSnapshot>> continuation) {
        // One argument slot for package_id, bound here on the calling thread and executed later by
        // DocumentsByPackageCallable.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM documents WHERE package_id = ?", 1);
        if (packageId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, packageId);
        }
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new DocumentsByPackageCallable(query), continuation);
    }

    @Override
    public Object insert(DocumentSnapshot document, Continuation<? super Long> continuation) {
        // Resumes the caller with the id from insertAndReturnId, including -1 when the insert was
        // ignored.
        return CoroutinesRoom.execute(this.db, true, new InsertCallable(document), continuation);
    }

    @Override
    public Object markSigned(String packageId, String documentId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new MarkSignedCallable(packageId, documentId), continuation);
    }

    @Override
    public Object update(DocumentSnapshot document, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new UpdateCallable(document), continuation);
    }

    @Override
    public Object updatePath(String packageId, String documentId, String path, Continuation<? super Unit> continuation) {
        // Arguments arrive as package, document, path, but UpdatePathCallable binds path first to
        // match the placeholder order of its SQL.
        return CoroutinesRoom.execute(this.db, true, new UpdatePathCallable(packageId, documentId, path), continuation);
    }

    // Runs the interface's default implementation inside a database transaction.
    @Override
    public Object save(DocumentSnapshot document, Continuation<? super Unit> continuation) {
        // withTransaction runs the default save and resumes the caller's continuation only after
        // the transaction ends, so the database calls the default makes through this repository
        // commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> continuation2) {
                return CertificateDao.DefaultImpls.save(DocumentRepositoryImpl.this, document, continuation2);
            }
        }, continuation);
    }
}
