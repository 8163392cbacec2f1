/*
 * Handles a RestFailure by reporting progress 0 with a null second argument through onProgress;
 * the failure's own contents are not used.
 */
package app.signing;

import app.network.RestFailure;

public final class UploadProgressErrorHandler extends l5.j_2 implements k5.l_2 {
    public final kotlin.jvm.functions.Function2 $onProgress;

    public UploadProgressErrorHandler(kotlin.jvm.functions.Function2 onProgress) {
        super(1);
        this.$onProgress = (kotlin.jvm.functions.Function2) onProgress;
    }

    @Override
    public Object q(Object obj) {
        // The cast throws ClassCastException for an argument that is not a RestFailure; the null
        // check runs only after that cast.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((RestFailure) obj, "it");
        this.$onProgress.invoke(0, null);
        return a5.l_2.a;
    }
}
