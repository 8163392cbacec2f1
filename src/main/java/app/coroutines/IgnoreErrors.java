package app.coroutines;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import app.network.RestFailure;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreErrors
        extends Lambda
        implements Function1 {
    @Override
    public Object invoke(Object failure) {
        // Accepts a failure and discards it; nothing is logged or signalled.
        checkNotNullParameter((RestFailure) failure, "it");
        return Unit.INSTANCE;
    }

    public static final IgnoreErrors instance;

    public IgnoreErrors() {
        super(1);
    }

    static {
        instance = new IgnoreErrors();
    }
}
