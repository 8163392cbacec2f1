// Stand-in: androidx.room.SharedSQLiteStatement under its minified name f2.z_2 (c() = createQuery, a() = acquire,
// d(stmt) = release; field a = the real statement lock, field c = the shared statement).
package f2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import j2.e_2;
import kotlin.Lazy;

public abstract class z_2 extends SharedSQLiteStatement {
    /** = the real class's lock: false while the shared statement is free */
    public final AtomicBoolean a;
    /** = the shared statement, once handed out */
    public volatile e_2 c;
    private final Lazy<?> shared;

    public z_2(RoomDatabase database) {
        super(database);
        this.a = (AtomicBoolean) realField("lock");
        this.shared = (Lazy<?>) realField("stmt$delegate");
    }

    private Object realField(String name) {
        try {
            Field field = SharedSQLiteStatement.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** = createQuery() */
    public abstract String c();

    @Override
    protected String createQuery() {
        return c();
    }

    /** = acquire() */
    public e_2 a() {
        SupportSQLiteStatement statement = acquire();
        if (shared.isInitialized() && shared.getValue() == statement) {
            e_2 wrapped = c;
            if (wrapped == null || wrapped.real != statement) {
                wrapped = new e_2(statement);
                c = wrapped;
            }
            return wrapped;
        }
        return new e_2(statement);
    }

    /** = release(statement) */
    public void d(e_2 statement) {
        release(statement.real);
    }
}
