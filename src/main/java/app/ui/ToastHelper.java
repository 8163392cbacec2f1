/*
 * Looks up the text through fragment.D().getText(resId) and shows it as a toast in the given
 * context for the given duration.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment;

public final class ToastHelper {

    public static void showToast(OrganizationFragment fragment, int resId, Context context, int duration) {
        Toast.makeText(context, fragment.D().getText(resId), duration).show();
    }
}
