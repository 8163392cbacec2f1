/*
 * Value object describing a failed call by an optional result code and an optional throwable, with
 * null-tolerant equals, hashCode and toString over both fields.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;
import text.ToStringBuilder;


public final class RestFailure {
    public final Integer resultCode;
    public final Throwable throwable;

    public RestFailure(Integer num, Throwable th) {
        this.resultCode = num;
        this.throwable = th;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RestFailure)) {
            return false;
        }
        RestFailure restFailure = (RestFailure) obj;
        if (!Intrinsics.areEqual(this.resultCode, restFailure.resultCode)) {
            return false;
        }
        // The throwable is compared with its own equals, which for Throwable is identity unless a
        // subclass overrides it.
        return Intrinsics.areEqual(this.throwable, restFailure.throwable);
    }

    @Override
    public int hashCode() {
        // Combines the field hashes as 31 * code hash + throwable hash, with null counting as 0:
        // code 404 with no throwable gives 404 * 31 = 12524.
        int i;
        Integer num = this.resultCode;
        int i2 = 0;
        if (num == null) {
            i = 0;
        } else {
            i = num.hashCode();
        }
        int i3 = i * 31;
        Throwable th = this.throwable;
        if (th != null) {
            i2 = th.hashCode();
        }
        return i3 + i2;
    }

    @Override
    public String toString() {
        // Produces text such as "RestFailure(resultCode=404, throwable=null)".
        StringBuilder a = ToStringBuilder.create("RestFailure(resultCode=");
        a.append(this.resultCode);
        a.append(", throwable=");
        a.append(this.throwable);
        a.append(')');
        return a.toString();
    }
}
