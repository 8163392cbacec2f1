// Stand-in: androidx.room.EntityInsertionAdapter under its minified name f2.m_2 (c() = createQuery,
// e(stmt, entity) = bind, f(entity) = insertAndReturnId).
package f2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class m_2<T> extends EntityInsertionAdapter<T> {
    public m_2(RoomDatabase database) {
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

    /** = insertAndReturnId(entity) */
    public long f(T entity) {
        return insertAndReturnId(entity);
    }
}
