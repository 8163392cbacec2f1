/*
 * Ignores its argument, calls onFailure with two nulls, and returns a5.l_2.a.
 */
package app.signing;

public final class UploadFailureHandler extends l5.j_2 implements k5.l_2 {
    public final kotlin.jvm.functions.Function2 $onFailure;

    public UploadFailureHandler(kotlin.jvm.functions.Function2 onFailure) {
        super(1);
        this.$onFailure = (kotlin.jvm.functions.Function2) onFailure;
    }

    @Override
    public Object q(Object obj) {
        this.$onFailure.invoke(null, null);
        return a5.l_2.a;
    }
}
