// Stand-in: androidx.room.migration.Migration under its minified name g2.b_2.
package g2;

import androidx.room.migration.Migration;

public abstract class b_2 extends Migration {
    public b_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
