// Stand-in: androidx.room.DatabaseConfiguration under its minified name f2.j_2 (a = sqliteOpenHelperFactory,
// b = context, c = name), read from the real configuration Room hands to createOpenHelper.
package f2;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

public final class j_2 {
    /** = sqliteOpenHelperFactory */
    public final k2.c_2 a;
    /** = context */
    public final Context b;
    /** = name */
    public final String c;
    public final DatabaseConfiguration config;
    final s_2 database;

    j_2(DatabaseConfiguration config, s_2 database) {
        this.config = config;
        this.database = database;
        this.a = new k2.c_2(config.sqliteOpenHelperFactory);
        this.b = config.context;
        this.c = config.name;
    }
}
