// Stand-in: androidx.sqlite.db.SupportSQLiteStatement under its minified name j2.e_2 (wraps the real statement).
package j2;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class e_2 {
    public final SupportSQLiteStatement real;

    public e_2(SupportSQLiteStatement real) {
        this.real = real;
    }

    /** = bindString(index, value) */
    public void x(int index, String value) {
        real.bindString(index, value);
    }

    /** = bindNull(index) */
    public void M(int index) {
        real.bindNull(index);
    }

    /** = bindLong(index, value) */
    public void A(int index, long value) {
        real.bindLong(index, value);
    }

    /** = executeUpdateDelete() */
    public int F() {
        return real.executeUpdateDelete();
    }
}
