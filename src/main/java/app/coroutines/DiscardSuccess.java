package app.coroutines;

import android.util.Log;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import strings.ToStringBuilder;

public final class DiscardSuccess
        extends Lambda
        implements Function1 {
    /**
     * The backend result is ignored; only the captured documentId is logged under the
     * "DocumentsViewModel" tag.
     */
    @Override
    public Object invoke(Object result) {

        StringBuilder builder = ToStringBuilder.create("Document ");
        builder.append(this.documentId);
        builder.append(" was removed at backend.");
        Log.i("DocumentsViewModel", builder.toString());
        return Unit.INSTANCE;
    }

    public DiscardSuccess(String documentId) {
        super(1);
        this.documentId = documentId;
    }

    public final String documentId;
}
