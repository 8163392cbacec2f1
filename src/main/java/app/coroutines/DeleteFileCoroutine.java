package app.coroutines;

import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentManager$onCleared$1$1", f = "PdfDocumentManager.kt", l = {}, m = "invokeSuspend")
public final class DeleteFileCoroutine
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    // Each invocation builds a fresh instance for the given completion and runs it at once.
    @Override
    public Object invoke(Object scope, Object completion) {
        return ((DeleteFileCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend((Object) Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        u2.a_2.D(result);
        // The boolean result is ignored, so a missing or undeletable file passes silently.
        this.file.delete();
        return Unit.INSTANCE;
    }

    public final File file;

    public DeleteFileCoroutine(File file, Continuation<? super DeleteFileCoroutine> completion) {
        super(2, (Continuation) completion);
        this.file = file;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies only the file, so each launch gets its own continuation.
        return (Continuation<Unit>) (Continuation) new DeleteFileCoroutine(this.file, (Continuation) completion);
    }
}
