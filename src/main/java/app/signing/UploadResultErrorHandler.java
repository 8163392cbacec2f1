package app.signing;

import app.network.RestFailure;
import exceptions.UploadException;
import strings.ToStringBuilder;

public final class UploadResultErrorHandler extends l5.j_2 implements k5.l_2 {
    public final k5.p_2<Exception, Integer, a5.l_2> $onError;

    public UploadResultErrorHandler(k5.p_2<? super Exception, ? super Integer, a5.l_2> onError) {
        super(1);
        this.$onError = (k5.p_2<Exception, Integer, a5.l_2>) onError;
    }

    @Override
    public Object q(Object obj) {
        RestFailure restFailure = (RestFailure) obj;
        y0.d_2.e(restFailure, "it");
        this.$onError.m(new UploadException(ToStringBuilder.newBuilder("Error during uploading file. Result code ").append(restFailure.resultCode).append('.').toString(), restFailure.throwable), Integer.valueOf(restFailure.resultCode));
        return a5.l_2.a;
    }
}
