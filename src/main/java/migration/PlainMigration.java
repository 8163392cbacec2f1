package migration;

/**
 * Room's automatic migration of the database from version 2 to 3. Its statements are not in the
 * tree, so the step changes nothing; Room then checks the schema against AppDatabase_Impl and
 * refuses a database the step left behind.
 */
public final class PlainMigration extends g2.b_2 {
    public PlainMigration() {
        super(2, 3);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
    }
}
