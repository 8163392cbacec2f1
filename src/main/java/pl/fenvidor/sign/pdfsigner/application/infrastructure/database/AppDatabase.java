/*
 * Room database that exposes seven DAO accessors, keeps one instance per process and can wipe all
 * seven tables at once. getInstance builds the instance lazily under double-checked locking on the
 * class. clearAllTables deletes every table's rows in one transaction, then checkpoints the
 * write-ahead log and vacuums the file.
 */
package pl.fenvidor.sign.pdfsigner.application.infrastructure.database;

import android.content.Context;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.configuration.AcroFieldCachedValueDao;
import app.configuration.AcroFieldValueDao;
import app.configuration.CertificateDao;
import app.configuration.ConfigurationDao;
import app.configuration.PackageDao;
import app.configuration.UsersDao;
import app.configuration.UsersOrgUnitsDao;

/**
 * The app's Room database (version 4). {@link AppDatabase_Impl} holds the schema and builds the
 * DAOs; Room finds it by name when {@link Companion#getInstance} builds the database.
 */
public abstract class AppDatabase extends f2.s_2 {
    /**
     * The file name handed to Room's builder; a different name opens a different file, so rows
     * stored under this one would no longer be found.
     */
    public static final String DATABASE_NAME = "app_database";

    public static final Companion Companion = new Companion();

    /**
     * Volatile, so a thread that reads it outside the lock in getInstance sees a fully built
     * database and never a half-published reference.
     */
    private static volatile AppDatabase instance;

    public abstract AcroFieldCachedValueDao acroFieldCachedValueDao();

    public abstract AcroFieldValueDao acroFieldValueDao();

    public abstract ConfigurationDao configurationDao();

    public abstract CertificateDao documentDao();

    public abstract PackageDao packageDao();

    public abstract UsersDao userDao();

    public abstract UsersOrgUnitsDao userOrgUnitDao();

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All seven deletes share one transaction: setTransactionSuccessful is reached only if
            // every delete succeeded, so a failure part way through keeps none of them.
            beginTransaction();
            db.execSQL("DELETE FROM `users`");
            db.execSQL("DELETE FROM `users_org_units`");
            db.execSQL("DELETE FROM `packages`");
            db.execSQL("DELETE FROM `documents`");
            db.execSQL("DELETE FROM `acro_fields_values`");
            db.execSQL("DELETE FROM `acro_fields_cached_values`");
            db.execSQL("DELETE FROM `configuration`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs in finally, so it happens even when a delete threw; the full checkpoint moves
            // the write-ahead log into the main file, and the returned cursor is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open after endTransaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The one database of the process, built on first use from the application context.
         */
        public AppDatabase getInstance(Context context) {
            // The first read skips the lock once the database exists; the second read inside the
            // lock stops two threads that both saw null from building two databases.
            AppDatabase database = instance;
            if (database == null) {
                synchronized (AppDatabase.class) {
                    database = instance;
                    if (database == null) {
                        // The application context is passed, so the process-wide singleton keeps
                        // no activity alive.
                        database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME).build();
                        instance = database;
                    }
                }
            }
            return database;
        }
    }
}
