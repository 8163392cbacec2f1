// Stand-in: androidx.room.util.DBUtil under its minified name h2.c_2.
package h2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import f2.x_2;

public final class c_2 {
    private c_2() {
    }

    /** = query(db, query, maybeCopy, signal) */
    public static Cursor a(RoomDatabase db, x_2 query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(db, query.real, maybeCopy, signal);
    }
}
