package app.coroutines;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import android.util.Log;
import app.network.RestFailure;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DiscardFailure
        extends Lambda
        implements Function1 {
    @Override
    public Object invoke(Object failure) {
        RestFailure restFailure = (RestFailure) failure;
        checkNotNullParameter(restFailure, "it");
        // Logs at info level with the result code and the failure's error attached. Nothing is
        // retried.
        Log.i("DocumentsViewModel",
                "Document " + this.documentId + " wasn't removed at backend due to error. Result code " + restFailure.resultCode, restFailure.throwable);

    return Unit.INSTANCE;
}

    public DiscardFailure(String documentId) {
        super(1);
        this.documentId = documentId;
    }

    public final String documentId;
}
