package app.signing;

import app.network.RestFailure;

public final class UploadProgressErrorHandler extends l5.j_2 implements k5.l_2 {
    public final k5.p_2<Integer, Integer, a5.l_2> $onProgress;

    public UploadProgressErrorHandler(k5.p_2<? super Integer, ? super Integer, a5.l_2> onProgress) {
        super(1);
        this.$onProgress = (k5.p_2<Integer, Integer, a5.l_2>) onProgress;
    }

    @Override
    public Object q(Object obj) {
        y0.d_2.e((RestFailure) obj, "it");
        this.$onProgress.m(0, null);
        return a5.l_2.a;
    }
}
