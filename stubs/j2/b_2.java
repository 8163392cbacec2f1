// Stand-in: androidx.sqlite.db.SupportSQLiteOpenHelper under its minified name j2.b_2.
package j2;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface b_2 extends SupportSQLiteOpenHelper {
}
