package migration;

/**
 * Room's automatic migrations of the database from version 1 to 2 (variant 0) and from 3 to 4
 * (variant 1), merged into one class. The statements of these steps are not in the tree, so the
 * steps change nothing; Room then checks the schema against AppDatabase_Impl and refuses a
 * database the steps left behind.
 */
public final class VariantMigration extends g2.b_2 {
    public final int variant;

    public VariantMigration(int variant) {
        super(variant == 0 ? 1 : 3, variant == 0 ? 2 : 4);
        this.variant = variant;
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
    }
}
