/*
 * Check-change listener that refreshes the notification list's send button and then stores the new
 * checked state in the view model's notifyRecipients flag.
 */
package app.ui;

import android.widget.CompoundButton;

import pl.fenvidor.sign.pdfsigner.application.ui.NotificationListFragment;

public final class NotificationListCheckListener implements CompoundButton.OnCheckedChangeListener
{
    private final NotificationListFragment fragment;
    public NotificationListCheckListener(NotificationListFragment fragment)
    {

        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        fragment.updateSendButtonState();
        fragment.getViewModel().notifyRecipients = isChecked;
    }
}
