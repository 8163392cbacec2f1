// Stand-in: androidx.activity.result.ActivityResult under its minified name f.a_2 (fields h = getResultCode(),
// i = getData()). The library class is final and immutable; g.d_2 hands results on in this form.
package f;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class a_2 {
    /** = getResultCode() */
    public final int h;
    /** = getData() */
    public final Intent i;
    /** The library's result. */
    public final ActivityResult result;

    public a_2(ActivityResult result) {
        this.result = result;
        this.h = result.getResultCode();
        this.i = result.getData();
    }

    @Override
    public String toString() {
        return result.toString();
    }
}
