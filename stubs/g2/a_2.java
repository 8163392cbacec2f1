// Stand-in: androidx.room.migration.AutoMigrationSpec under its minified name g2.a_2.
package g2;

import androidx.room.migration.AutoMigrationSpec;

public interface a_2 extends AutoMigrationSpec {
}
