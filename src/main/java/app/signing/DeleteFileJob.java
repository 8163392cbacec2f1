/*
 * Deletes the single file at a stored path. m gets a fresh copy of the job from h, with the same
 * path and the given continuation, and runs that copy's u, which deletes the file and returns
 * a5.l_2.a.
 */
package app.signing;

import java.io.File;

@e5.e_2(c = "pl.fenvidor.sign.pdfsigner.application.service.document.SigningProcessInProgress$putSignedDocument$1$2$1", f = "SigningProcessState.kt", l = {}, m = "invokeSuspend")
/* compiled from: SigningProcessState.kt */
public final class DeleteFileJob extends e5.i_2 implements k5.p_2 {
    public final String $path;

    public DeleteFileJob(String path, c5.d_2<? super DeleteFileJob> continuation) {
        super(2, (c5.d_2) continuation);
        this.$path = path;
    }

    @Override
    public final c5.d_2<a5.l_2> h(Object obj, c5.d_2<?> continuation) {
        return (c5.d_2<a5.l_2>) (c5.d_2) new DeleteFileJob(this.$path, (c5.d_2) continuation);
    }

    @Override
    public Object m(Object coroutineScope, Object continuation) {
        return ((DeleteFileJob) h(coroutineScope, (c5.d_2) continuation)).u(a5.l_2.a);
    }

    @Override
    public final Object u(Object obj) {
        u2.a_2.D(obj);
        // The boolean result of delete is ignored, so a missing or undeletable file ends the job
        // the same way as a successful delete.
        new File(this.$path).delete();
        return a5.l_2.a;
    }
}
