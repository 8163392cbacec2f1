/*
 * Deletes each file in a list of paths and then removes the signing process's package folder if
 * that folder is left empty. m builds a fresh copy through h with the same paths and process and
 * runs its u.
 */
package app.signing;

import java.io.File;
import java.util.Iterator;
import java.util.List;

@e5.e_2(c = "pl.fenvidor.sign.pdfsigner.application.service.document.SigningProcessInProgress$deleteSignedDocuments$2", f = "SigningProcessState.kt", l = {}, m = "invokeSuspend")
/* compiled from: SigningProcessState.kt */
public final class DeleteSignedDocumentsJob extends e5.i_2 implements k5.p_2 {
    public final List<String> $paths;
    public final SigningProcessState this$0;

    public DeleteSignedDocumentsJob(List<String> paths, SigningProcessState signingProcess, c5.d_2<? super DeleteSignedDocumentsJob> continuation) {
        super(2, (c5.d_2) continuation);
        this.$paths = paths;
        this.this$0 = signingProcess;
    }

    @Override
    public final c5.d_2<a5.l_2> h(Object obj, c5.d_2<?> continuation) {
        return (c5.d_2<a5.l_2>) (c5.d_2) new DeleteSignedDocumentsJob(this.$paths, this.this$0, (c5.d_2) continuation);
    }

    @Override
    public Object m(Object coroutineScope, Object continuation) {
        return ((DeleteSignedDocumentsJob) h(coroutineScope, (c5.d_2) continuation)).u(a5.l_2.a);
    }

    @Override
    public final Object u(Object obj) {
        u2.a_2.D(obj);
        Iterable iterable = this.$paths;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iterable, "paths");
        Iterator it = iterable.iterator();
        // Each delete result is ignored, so a file that fails to delete stays in the folder and
        // keeps the folder from being removed below.
        while (it.hasNext()) {
            new File((String) it.next()).delete();
        }
        // the package folder goes once no file is left in it
        String[] list = this.this$0.getPackageFile().list();
        if (list == null || list.length == 0) {
            this.this$0.getPackageFile().delete();
        }
        return a5.l_2.a;
    }
}
