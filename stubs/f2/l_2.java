// Stand-in: androidx.room.EntityDeletionOrUpdateAdapter under its minified name f2.l_2 (c() = createQuery,
// e(stmt, entity) = bind, f(entity) = handle).
package f2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class l_2<T> extends EntityDeletionOrUpdateAdapter<T> {
    public l_2(RoomDatabase database) {
        super(database);
    }

    /** = createQuery() */
    public abstract String c();

    /** = bind(statement, entity) */
    public abstract void e(j2.e_2 statement, T entity);

    @Override
    protected String createQuery() {
        return c();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, T entity) {
        e(new j2.e_2(statement), entity);
    }

    /** = handle(entity) */
    public int f(T entity) {
        return handle(entity);
    }
}
