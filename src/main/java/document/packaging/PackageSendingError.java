/*
 * Value type pairing a failure's Throwable with an optional numeric result code. Either field may
 * be null, and equals, hashCode and toString all handle null fields without throwing.
 */
package document.packaging;

import kotlin.jvm.internal.Intrinsics;
import strings.ToStringBuilder;

public final class PackageSendingError {

    public final Throwable cause;

    public final Integer resultCode;

    public PackageSendingError(Throwable cause, Integer resultCode) {
        this.cause = cause;
        this.resultCode = resultCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PackageSendingError)) {
            return false;
        }
        PackageSendingError packageSendingError = (PackageSendingError) obj;
        // Intrinsics.areEqual accepts null on either side, so two errors with null causes compare
        // equal. Throwable itself keeps identity equality, so two separately created exceptions
        // differ unless a subclass overrides equals.
        if (!Intrinsics.areEqual(this.cause, packageSendingError.cause)) {
            return false;
        }
        return Intrinsics.areEqual(this.resultCode, packageSendingError.resultCode);
    }

    public int hashCode() {
        Throwable cause = this.cause;
        // A null field adds 0, so an error with both fields null hashes to 0, which matches how
        // equals treats nulls.
        int hashCode = (cause == null ? 0 : cause.hashCode()) * 31;
        Integer code = this.resultCode;
        return hashCode + (code == null ? 0 : code.hashCode());
    }

    public String toString() {
        StringBuilder builder = ToStringBuilder.newBuilder("PackageSendingError(cause=");
        builder.append(this.cause);
        builder.append(", resultCode=");
        builder.append(this.resultCode);
        builder.append(')');
        return builder.toString();
    }
}
