/*
 * Runs once an alert dialog is shown, because AlertDialog buttons exist only after show, and
 * listenerType picks the dialog kind. With type 0 the email notification fragment's positive
 * button gets a ClickHandler. With type 1 the negative button's visibility is set from the view
 * model's sendState.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.lifecycle.LiveData;


import pl.fenvidor.sign.pdfsigner.application.ui.NotificationListFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.NotificationListViewModel;

public final class NotificationDialogShowListener implements DialogInterface.OnShowListener {
    /**
     * Set only by the constructors: 0 selects the email branch, 1 (and any other value) the view
     * model branch.
     */
    public final int listenerType;
    public final Object target;

    public NotificationDialogShowListener(NotificationListFragment.EmailNotificationDialogFragment emailFragment, androidx.appcompat.app.AlertDialog dialog) {
        this.listenerType = 0;
        this.target = emailFragment;
        this.dialog = dialog;
    }

    public NotificationDialogShowListener(NotificationListViewModel viewModel, androidx.appcompat.app.AlertDialog dialog) {
        this.listenerType = 1;
        this.target = viewModel;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int type = this.listenerType;
        Object obj = this.target;
        androidx.appcompat.app.AlertDialog shownDialog = this.dialog;
        switch (type) {
            case 0:
                NotificationListFragment.EmailNotificationDialogFragment emailFragment = (NotificationListFragment.EmailNotificationDialogFragment) obj;
                int emailDefault = NotificationListFragment.EmailNotificationDialogFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(emailFragment, "this$0");
                Intrinsics.checkNotNullParameter(shownDialog, "$dialog");
                // getButton returns null when the dialog has no positive button, and then nothing
                // is attached; otherwise the new listener replaces the one the dialog set for that
                // button.
                Button button = shownDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (button != null) {
                    button.setOnClickListener(new ClickHandler(emailFragment));
                }
                break;
            default:
                NotificationListViewModel viewModel = (NotificationListViewModel) obj;
                int sendingDefault = NotificationListFragment.SendingProgressDialogFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                Intrinsics.checkNotNullParameter(shownDialog, "$dialog");
                LiveData sendState = viewModel.sendState;
                Intrinsics.checkNotNullParameter(sendState, "<this>");
                // The value is read once, at show time; later sendState changes are not applied by
                // this listener.
                NotificationListViewModel.NotificationState notificationState = (NotificationListViewModel.NotificationState) sendState.getValue();
                // 4 is View.INVISIBLE and 0 is View.VISIBLE. While the state is SENDING the button
                // keeps its space but is hidden; any other state, including null, shows it.
                int visibility = 4;
                if (notificationState != NotificationListViewModel.NotificationState.SENDING) {
                    visibility = 0;
                }
                // Unlike the positive button, this one is not null-checked, so the dialog must
                // have a negative button.
                shownDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(visibility);
                break;
        }
    }

    public final androidx.appcompat.app.AlertDialog dialog;
}
