/*
 * Turns a RestFailure into an UploadException and passes it, together with the failure's result
 * code, to onError. The exception's message carries the code, and its cause is the failure's
 * throwable.
 */
package app.signing;

import app.network.RestFailure;
import app.upload.UploadException;
import strings.ToStringBuilder;

public final class UploadResultErrorHandler extends l5.j_2 implements k5.l_2 {
    public final kotlin.jvm.functions.Function2 $onError;

    public UploadResultErrorHandler(kotlin.jvm.functions.Function2 onError) {
        super(1);
        this.$onError = (kotlin.jvm.functions.Function2) onError;
    }

    @Override
    public Object q(Object obj) {
        RestFailure restFailure = (RestFailure) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restFailure, "it");
        // Example: result code 500 gives the message "Error during uploading file. Result code
        // 500." and 500 as the second argument to onError.
        this.$onError.invoke(new UploadException(ToStringBuilder.newBuilder("Error during uploading file. Result code ").append(restFailure.resultCode).append('.').toString(), restFailure.throwable), restFailure.resultCode);
        return a5.l_2.a;
    }
}
