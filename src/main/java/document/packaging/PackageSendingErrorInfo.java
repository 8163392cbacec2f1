/*
 * Value type holding a primitive result code and optional extra text, with field-by-field
 * equality, hashing and a debug string.
 */
package document.packaging;

import kotlin.jvm.internal.Intrinsics;
import strings.ToStringBuilder;

public final class PackageSendingErrorInfo {
    public final int resultCode;
    public final String additionalInfo;

    public PackageSendingErrorInfo(int resultCode, String additionalInfo) {
        this.resultCode = resultCode;
        this.additionalInfo = additionalInfo;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PackageSendingErrorInfo)) {
            return false;
        }
        PackageSendingErrorInfo packageSendingErrorInfo = (PackageSendingErrorInfo) obj;
        // resultCode is a primitive int, so it is compared directly with !=; only additionalInfo
        // can be null.
        if (this.resultCode != packageSendingErrorInfo.resultCode) {
            return false;
        }
        return Intrinsics.areEqual(this.additionalInfo, packageSendingErrorInfo.additionalInfo);
    }

    public int hashCode() {
        // Uses the usual 31-multiplier pattern: resultCode 5 with null additionalInfo gives 5 * 31
        // + 0 = 155.
        int hashCode = Integer.hashCode(this.resultCode) * 31;
        String info = this.additionalInfo;
        return hashCode + (info == null ? 0 : info.hashCode());
    }

    public String toString() {
        StringBuilder builder = ToStringBuilder.newBuilder("PackageSendingErrorInfo(resultCode=");
        builder.append(this.resultCode);
        builder.append(", additionalInfo=");
        builder.append(this.additionalInfo);
        builder.append(')');
        return builder.toString();
    }
}
