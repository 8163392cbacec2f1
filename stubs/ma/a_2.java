// Stand-in: androidx.core.view.ViewKt (isVisible setter) under its minified name ma.a_2.
package ma;

import android.view.View;

import androidx.core.view.ViewKt;

public final class a_2 {
    private a_2() {
    }

    /** View.isVisible = visible */
    public static void c(View view, boolean visible) {
        ViewKt.setVisible(view, visible);
    }
}
