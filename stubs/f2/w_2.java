// Stand-in: androidx.room.RoomOpenHelper under its minified name f2.w_2, with a_2 = RoomOpenHelper.Delegate
// (a = createAllTables, b = onValidateSchema) and b_2 = RoomOpenHelper.ValidationResult.
package f2;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class w_2 extends RoomOpenHelper {

    public w_2(j_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(configuration.config, delegate, identityHash, legacyHash);
        // The delegate gets its database only here, so a delegate used before this or by another
        // helper meets null in onCreate and onOpen.
        delegate.database = configuration.database;
    }

    public abstract static class a_2 extends RoomOpenHelper.Delegate {
        s_2 database;

        public a_2(int version) {
            super(version);
        }

        /** = createAllTables(db) */
        public abstract void a(j2.a_2 db);

        /** = onValidateSchema(db) */
        public b_2 b(j2.a_2 db) {
            RoomOpenHelper.ValidationResult result = super.onValidateSchema(db.db);
            return new b_2(result.isValid, result.expectedFoundMsg);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            a(new j2.a_2(db));
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return b(new j2.a_2(db));
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            database.onDelegateCreate(db);
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            database.onDelegateOpen(db);
        }

        // Only reached through destructive migration, which AppDatabase never enables.
        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
        }
    }

    public static class b_2 extends RoomOpenHelper.ValidationResult {
        public b_2(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
