/*
 * Callback bound to a NotificationListFragment that opens the details dialog for the email
 * notification at the given list position.
 */
package app.ui;

import java.util.List;

import a5.Unit;
import app.function.Function1;
import app.adapter.EmailNotificationAdapter;
import l5.FunctionReferenceImpl;
import pl.fenvidor.sign.pdfsigner.application.ui.NotificationListFragment;
import pl.fenvidor.sign.pdfsigner.domain.notification.EmailNotification;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationSelectionHandler extends FunctionReferenceImpl implements Function1 {
    public NotificationSelectionHandler(NotificationListFragment fragment) {
        // Arity 1; the reference names the fragment's onEmailNotificationSelected(int) method, but
        // invoke does the work itself.
        super(1, fragment, NotificationListFragment.class, "onEmailNotificationSelected", "onEmailNotificationSelected(I)V", 0);
    }

    @Override // app.function.Function1
    public Object invoke(Object num) {
        List<EmailNotification> list;
        EmailNotification emailNotification;
        int intValue = ((Number) num).intValue();
        NotificationListFragment fragment = (NotificationListFragment) this.receiver;
        EmailNotificationAdapter emailNotificationAdapter = fragment.emailNotificationsAdapter;
        // An unset adapter throws UninitializedPropertyAccessException; the throw null that
        // follows is never reached.
        if (emailNotificationAdapter != null) {
            // A null list or a null element shows nothing, and an index outside the list throws
            // from List.get. For position 2 the dialog gets 2 plus the third notification's
            // wayOfSending and address.
            if (!((list = emailNotificationAdapter.notifications) == null || (emailNotification = list.get(intValue)) == null)) {
                NotificationListFragment.EmailNotificationDialogFragment emailNotificationDialogFragment = new NotificationListFragment.EmailNotificationDialogFragment(intValue, emailNotification.getWayOfSending(), emailNotification.getAddress());
                emailNotificationDialogFragment.show(fragment.m(), "");
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("emailNotificationsAdapter");
        throw null;
    }
}
