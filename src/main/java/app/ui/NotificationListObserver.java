/*
 * Reacts to values pushed to the notification list screen, and the kind fixed at construction
 * decides how each value is read. With kind 0 the value is a list that replaces the e-mail
 * adapter's data, followed by a full refresh. With any other kind the value is a
 * NotificationState, and its ordinal drives the "send_package" progress dialog, an error dialog, a
 * toast and navigating up. Every branch reaches the fragment's fields through the fragment
 * reference, so the fragment's adapter and layout must already be set when a value arrives.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.List;

import app.adapter.EmailNotificationAdapter;
import pl.fenvidor.sign.pdfsigner.R;
import pl.fenvidor.sign.pdfsigner.application.ui.NotificationListFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.NotificationListViewModel;

/**
 * Observer of NotificationListFragment: kind 0 receives the e-mail notification list,
 * any other kind receives the package sending status.
 */
public final class NotificationListObserver implements y1.x_2 {
    /**
     * Chosen by the creator and never changed, so a single instance handles only one of the two
     * value types.
     */
    public final int kind;
    public final NotificationListFragment fragment;

    public NotificationListObserver(NotificationListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void c(Object value) {
        int kind = this.kind;
        Button button = null;
        switch (kind) {
            case 0:
                {
                    NotificationListFragment fragment = this.fragment;
                    List list = (List) value;
                    EmailNotificationAdapter adapter = fragment.emailNotificationsAdapter;
                    // The adapter is set later than construction, so a value that arrives before
                    // it is assigned fails with the Kotlin uninitialized-property exception, and
                    // the throw after it is never reached.
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("emailNotificationsAdapter");
                        throw null;
                    }
                    // The whole list is swapped and notifyDataSetChanged redraws every row, so an
                    // empty list clears the view.
                    adapter.notifications = list;
                    adapter.notifyDataSetChanged();
                    return;
                }
            default:
                {
                    NotificationListFragment fragment = this.fragment;
                    NotificationListViewModel.NotificationState status = (NotificationListViewModel.NotificationState) value;
                    // Ordinal 0 and any ordinal above 6 fall through to default and change
                    // nothing.
                    switch (status.ordinal()) {
                        case 1:
                            // The tag lookup guards against duplicates: if ordinal 1 arrives
                            // twice, the first value shows the dialog and the second finds
                            // "send_package" and skips it.
                            if (fragment.m().findFragmentByTag("send_package") == null) {
                                new NotificationListFragment.SendingProgressDialogFragment().show(fragment.m(), "send_package");
                            }
                            break;
                        case 2:
                            {
                                androidx.fragment.app.DialogFragment sendDialog = (androidx.fragment.app.DialogFragment) fragment.m().findFragmentByTag("send_package");
                                // The dialog can be missing, or not yet created, when this value
                                // arrives, and in either case button stays null and nothing
                                // happens.
                                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) (sendDialog == null ? null : sendDialog.getDialog());
                                if (alertDialog != null) {
                                    button = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                                }
                                if (button == null) {
                                    break;
                                }
                                // The negative button starts out not visible and is revealed only
                                // by this state.
                                button.setVisibility(View.VISIBLE);
                                break;
                            }
                        case 3:
                            {
                                androidx.fragment.app.DialogFragment sendDialog = (androidx.fragment.app.DialogFragment) fragment.m().findFragmentByTag("send_package");
                                if (sendDialog != null) {
                                    sendDialog.dismiss();
                                }
                                // The error dialog is shown without a tag; dismissing it leaves
                                // the screen.
                                new NotificationListFragment.ErrorDialogFragment().show(fragment.m(), null);
                                break;
                            }
                        case 4:
                            {
                                // Unlike ordinals 3, 5 and 6, this branch leaves the progress
                                // dialog alone and only navigates up.
                                View layout = fragment.layout;
                                if (layout == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layout");
                                    throw null;
                                }
                                q0.a_2.f(layout).navigateUp();
                                break;
                            }
                        case 5:
                            {
                                androidx.fragment.app.DialogFragment sendDialog = (androidx.fragment.app.DialogFragment) fragment.m().findFragmentByTag("send_package");
                                if (sendDialog != null) {
                                    sendDialog.dismiss();
                                }
                                // The progress dialog is dismissed first, so the toast is not
                                // shown on top of it, and p0 supplies the context for the toast.
                                Toast.makeText(fragment.p0(), R.string.authorization_error_message, Toast.LENGTH_SHORT).show();
                                View layout = fragment.layout;
                                if (layout == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layout");
                                    throw null;
                                }
                                q0.a_2.f(layout).navigateUp();
                                break;
                            }
                        case 6:
                            {
                                // Closes the progress dialog if it exists and leaves the screen
                                // without any other message.
                                androidx.fragment.app.DialogFragment sendDialog = (androidx.fragment.app.DialogFragment) fragment.m().findFragmentByTag("send_package");
                                if (sendDialog != null) {
                                    sendDialog.dismiss();
                                }
                                View layout = fragment.layout;
                                if (layout == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layout");
                                    throw null;
                                }
                                q0.a_2.f(layout).navigateUp();
                                break;
                            }
                        default:
                            break;
                    }
                    return;
                }
        }
    }
}
