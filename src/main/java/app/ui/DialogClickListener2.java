/*
 * Dialog click listener whose behaviour is picked by clickType, with one shared instance for each
 * type.
 */
package app.ui;

import android.content.DialogInterface;

import pl.fenvidor.sign.pdfsigner.application.ui.NotificationListFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.ProfileFragment;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public static final DialogClickListener2 NOTIFICATION_CLICK_LISTENER =
            new DialogClickListener2(0);
    public static final DialogClickListener2 PROFILE_CLICK_LISTENER =
            new DialogClickListener2(1);

    public final int clickType;

    public DialogClickListener2(int clickType) {
        this.clickType = clickType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Type 0 reads the sending-progress dialog's INITIAL_VALUE and any other type reads the
        // PIN dialog's; in both cases the value is not used further and nothing is called on the
        // dialog.
        switch (clickType) {
            case 0: {
                int initialValue = NotificationListFragment.SendingProgressDialogFragment.INITIAL_VALUE;
                return;
            }
            default: {
                int initialValue = ProfileFragment.PinDialogFragment.INITIAL_VALUE;
                return;
            }
        }
    }
}
