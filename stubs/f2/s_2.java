// Stand-in: androidx.room.RoomDatabase under its minified name f2.s_2. Room's hooks call the minified methods the
// generated AppDatabase_Impl overrides (c = createInvalidationTracker, d = createOpenHelper, e = getAutoMigrations,
// f = getRequiredAutoMigrationSpecs, g = getRequiredTypeConverters); a, i, m, j are the transaction calls.
package f2;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class s_2 extends RoomDatabase {

    /** = createInvalidationTracker() */
    public abstract q_2 c();

    /** = createOpenHelper(config) */
    public abstract j2.b_2 d(j_2 config);

    /** = getAutoMigrations(autoMigrationSpecs) */
    public List<g2.b_2> e(Map<Class<? extends g2.a_2>, g2.a_2> autoMigrationSpecs) {
        return (List) super.getAutoMigrations((Map) autoMigrationSpecs);
    }

    /** = getRequiredAutoMigrationSpecs() */
    public Set<Class<? extends g2.a_2>> f() {
        return (Set) super.getRequiredAutoMigrationSpecs();
    }

    /** = getRequiredTypeConverters() */
    public Map<Class<?>, List<Class<?>>> g() {
        return super.getRequiredTypeConverters();
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return c();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return d(new j_2(config, this));
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>(e((Map) autoMigrationSpecs));
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return (Set) f();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return g();
    }

    /** = assertNotMainThread() */
    public void a() {
        assertNotMainThread();
    }

    /** = beginTransaction() */
    public void i() {
        beginTransaction();
    }

    /** = setTransactionSuccessful() */
    public void m() {
        setTransactionSuccessful();
    }

    /** = endTransaction() */
    public void j() {
        endTransaction();
    }

    // What Room's generated open-helper delegate does on open: remember the database, start the invalidation
    // tracker, tell the callbacks (called from w_2.a_2.onOpen).
    void onDelegateOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }

    // What Room's generated open-helper delegate does on create: tell the callbacks.
    void onDelegateCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onCreate(db);
            }
        }
    }
}
