package utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Small view helpers of the PDF page screen.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Shows the view, or hides it without keeping its space (GONE).
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Enables or disables every direct child of the group, as for the keys of a keypad.
     */
    public static void setChildrenEnabled(ViewGroup group, boolean enabled) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(enabled);
        }
    }
}
