// Stand-in: androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory under its minified name k2.c_2
// (the factory a DatabaseConfiguration carries, handed on to the real one).
package k2;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class c_2 implements SupportSQLiteOpenHelper.Factory {
    private final SupportSQLiteOpenHelper.Factory real;

    public c_2(SupportSQLiteOpenHelper.Factory real) {
        this.real = real;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return real.create(configuration);
    }
}
