package app.coroutines;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import app.network.RestFailure;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnFailureCallback
        extends Lambda
        implements Function1 {
    @Override
    public Object invoke(Object failure) {
        // Forwards every download failure to the manager's onFailure and drops its details.
        checkNotNullParameter((RestFailure) failure, "it");
        this.manager.onFailure.invoke();
        return Unit.INSTANCE;
    }

    public OnFailureCallback(PdfDocumentManager manager) {
        super(1);
        this.manager = manager;
    }

    public final PdfDocumentManager manager;
}
