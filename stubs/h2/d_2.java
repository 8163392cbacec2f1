// Stand-in: androidx.room.util.TableInfo under its minified name h2.d_2 (wraps the real, final TableInfo), with
// a_2 = TableInfo.Column, b_2 = TableInfo.ForeignKey, d_3 = TableInfo.Index.
package h2;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class d_2 {
    public final TableInfo real;

    public d_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_3> indices) {
        Map<String, TableInfo.Column> realColumns = new HashMap<>(columns.size());
        for (Map.Entry<String, a_2> entry : columns.entrySet()) {
            realColumns.put(entry.getKey(), entry.getValue().real);
        }
        Set<TableInfo.ForeignKey> realForeignKeys = new HashSet<>(foreignKeys.size());
        for (b_2 foreignKey : foreignKeys) {
            realForeignKeys.add(foreignKey.real);
        }
        // A null indices set throws here, unlike the library's TableInfo, which accepts null
        // indices and then leaves them out of equals.
        Set<TableInfo.Index> realIndices = new HashSet<>(indices.size());
        for (d_3 index : indices) {
            realIndices.add(index.real);
        }
        this.real = new TableInfo(name, realColumns, realForeignKeys, realIndices);
    }

    private d_2(TableInfo real) {
        this.real = real;
    }

    /** = TableInfo.read(database, tableName) */
    public static d_2 a(j2.a_2 database, String tableName) {
        return new d_2(TableInfo.read(database.db, tableName));
    }

    @Override
    public boolean equals(Object other) {
        // Only another d_2 can match, so a bare TableInfo never equals one here, even for the same
        // table.
        return other instanceof d_2 && real.equals(((d_2) other).real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }

    @Override
    public String toString() {
        return real.toString();
    }

    /** Stand-in: androidx.room.util.TableInfo.Column. */
    public static final class a_2 {
        public final TableInfo.Column real;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.real = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    /** Stand-in: androidx.room.util.TableInfo.ForeignKey. */
    public static final class b_2 {
        public final TableInfo.ForeignKey real;

        public b_2(TableInfo.ForeignKey real) {
            this.real = real;
        }
    }

    /** Stand-in: androidx.room.util.TableInfo.Index. */
    public static final class d_3 {
        public final TableInfo.Index real;

        public d_3(TableInfo.Index real) {
            this.real = real;
        }
    }
}
