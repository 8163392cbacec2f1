// Stand-in: androidx.core.view.ViewKt (isVisible setter) under the alias ma.ViewExtensions.
package ma;

import android.view.View;

import androidx.core.view.ViewKt;

public final class ViewExtensions {
    private ViewExtensions() {
    }

    /** View.isVisible = visible */
    public static void setVisible(View view, boolean visible) {
        ViewKt.setVisible(view, visible);
    }
}
