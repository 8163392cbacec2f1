// Stand-in: androidx.sqlite.db.SupportSQLiteDatabase under its minified name j2.a_2 (wraps the real database).
package j2;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class a_2 {
    public final SupportSQLiteDatabase db;

    public a_2(SupportSQLiteDatabase db) {
        this.db = db;
    }

    /** = execSQL(sql) */
    public void v(String sql) {
        db.execSQL(sql);
    }
}
