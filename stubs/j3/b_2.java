// Stand-in: com.google.android.material.dialog.MaterialAlertDialogBuilder under its minified name j3.b_2.
package j3;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class b_2 extends MaterialAlertDialogBuilder {
    /**
     * Stand-in for the builder's AlertController.AlertParams (field P, private in the real builder; its
     * class is package-private). Only the fields the code writes: d = mTitle, q = mView. They are handed
     * to the real builder (setTitle / setView) when the dialog is created.
     */
    public static final class AlertParams {
        public CharSequence d;
        public View q;
    }

    public final AlertParams a = new AlertParams();

    public b_2(Context context) {
        super(context);
    }

    /** setTitle(int) */
    public b_2 h(int titleId) {
        setTitle(titleId);
        return this;
    }

    /** setMessage(int) */
    public b_2 b(int messageId) {
        setMessage(messageId);
        return this;
    }

    /** setPositiveButton(int, OnClickListener) */
    public b_2 e(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    /** setNegativeButton(int, OnClickListener) */
    public b_2 c(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    /** create() */
    public AlertDialog a() {
        if (a.d != null) {
            setTitle(a.d);
        }
        if (a.q != null) {
            setView(a.q);
        }
        return create();
    }
}
