package app.signing;

public final class UploadFailureHandler extends l5.j_2 implements k5.l_2 {
    public final k5.p_2<Exception, Integer, a5.l_2> $onFailure;

    public UploadFailureHandler(k5.p_2<? super Exception, ? super Integer, a5.l_2> onFailure) {
        super(1);
        this.$onFailure = (k5.p_2<Exception, Integer, a5.l_2>) onFailure;
    }

    @Override
    public Object q(Object obj) {
        this.$onFailure.m(null, null);
        return a5.l_2.a;
    }
}
