package app.coroutines;

import android.util.Log;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotificationRemovedLogger
        extends Lambda
        implements Function1 {

    @Override
    public Object invoke(Object result) {
        StringBuilder builder = new StringBuilder();
        builder.append("Document ");
        // The result is cast to Unit, so any other argument throws ClassCastException.
        builder.append((Unit) result);
        builder.append(" was removed at backend.");
        Log.i("NotificationListViewModel", builder.toString());
        return Unit.INSTANCE;
    }

    public NotificationRemovedLogger() {
        super(1);
    }

    /**
     * Stateless, so a single shared instance serves every caller.
     */
    public static final NotificationRemovedLogger instance;

    static {
        instance = new NotificationRemovedLogger();
    }
}
