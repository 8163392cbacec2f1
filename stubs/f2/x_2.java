// Stand-in: androidx.room.RoomSQLiteQuery under its minified name f2.x_2 (wraps the real, final pooled query).
package f2;

import androidx.room.RoomSQLiteQuery;

public final class x_2 {
    public final RoomSQLiteQuery real;

    private x_2(RoomSQLiteQuery real) {
        this.real = real;
    }

    /** = RoomSQLiteQuery.acquire(sql, argumentCount) */
    public static x_2 c(String sql, int argumentCount) {
        return new x_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    /** = bindNull(index) */
    public void M(int index) {
        real.bindNull(index);
    }

    /** = bindString(index, value) */
    public void x(int index, String value) {
        real.bindString(index, value);
    }

    /** = bindLong(index, value) */
    public void A(int index, long value) {
        real.bindLong(index, value);
    }

    /** = release() */
    public void h() {
        real.release();
    }
}
