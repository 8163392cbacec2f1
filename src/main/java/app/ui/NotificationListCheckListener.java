package app.ui;

import android.widget.CompoundButton;

import pl.fenvidor.sign.pdfsigner.application.ui.NotificationListFragment;

/**
 * Copies the checkbox state into the view model's notifyRecipients flag and refreshes the
 * fragment's views.
 */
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
        // Reading the field only triggers the static initialization of the fragment class
        int unused = NotificationListFragment.CLASS_INIT;
        // The views are refreshed before the new checked state is written to the view model.
        fragment.updateSendButtonState();
        fragment.getViewModel().notifyRecipients = isChecked;
    }
}
