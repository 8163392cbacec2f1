/*
 * Prepares the recipient list for sending a signed package. It starts sendState at IDLE and, when
 * the session settings ask for it, adds the signed-in user's e-mail as a TO recipient and
 * publishes the list. The send flags, the pending action and the callbacks are plain fields with
 * no logic here; they are set and read by whoever drives the send. WayOfSendingLabel turns a
 * delivery mode into a localized display string, and NotificationState lists the values sendState
 * can take.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel;

import a5.l_2;

import android.app.Application;
import android.content.Context;

import app.document.rest.DocumentRepository;
import app.session.OrgUnitSession;
import app.session.SessionManager;
import app.signing.SigningDependencies;
import app.signing.SigningProcessStateHolder;
import app.signing.UnsentPackageService;

import java.util.ArrayList;
import java.util.List;

import app.function.a_2;

import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable;
import pl.fenvidor.sign.pdfsigner.domain.notification.EmailNotification;

import y1.b_2;
import y1.w_2;

public final class NotificationListViewModel extends b_2 {
    public final SigningDependencies signedDocumentsSenderService;
    public final SessionManager userSession;
    public final UnsentPackageService unsentPackageService;
    public final DocumentRepository documentService;
    public final SigningProcessStateHolder signingProcessStateHolder;

    /**
     * Working list of recipients; the constructor passes this same list object, not a new one, to
     * notificationsState.
     */
    public final ArrayList<EmailNotification> pendingNotifications;
    public final w_2<List<EmailNotification>> notificationsState;
    public final w_2<NotificationState> sendState;

    /**
     * notifications, pendingAction and onSendFinished are not assigned in this class and start as
     * null.
     */
    public List<DocumentDescriptionParcelable> notifications;
    public Runnable pendingAction;

    public kotlin.jvm.functions.Function0 onSendFinished;

    /**
     * These flags start false, and nothing in this class changes them.
     */
    public boolean sendingInProgress;
    public boolean interruptEnabled;
    // "Do not send" box: the package goes without notifications.
    public boolean notificationsDisabled;
    // "Addresses are correct" box: the recipients are notified.
    public boolean notifyRecipients;

    public NotificationListViewModel(
            Application app,
            SigningDependencies signedDocumentsSenderService,
            SessionManager userSession,
            UnsentPackageService unsentPackageService,
            DocumentRepository documentService,
            SigningProcessStateHolder signingProcessStateHolder
    ) {
        super(app);

        this.signedDocumentsSenderService = signedDocumentsSenderService;
        this.userSession = userSession;
        this.unsentPackageService = unsentPackageService;
        this.documentService = documentService;
        this.signingProcessStateHolder = signingProcessStateHolder;

        pendingNotifications = new ArrayList<>();
        notificationsState = new w_2<>();
        sendState = new w_2<>();
        // sendState starts as IDLE, so observers have a value before any send begins.
        sendState.k(NotificationState.IDLE);

        // When addUserEmailToNotificationList is set, a signed-in session is required here.
        if (userSession.settings.addUserEmailToNotificationList) {
            OrgUnitSession orgUnitSession = userSession.requireSignedIn();
            String title;
            // The user's e-mail (the setting is the server's addUserEmailToNotificationList) is
            // read while holding the session object's lock. Writers must lock the same object for
            // this read to see their latest value.
            synchronized (orgUnitSession) {
                title = orgUnitSession.email;
            }

            // Without an e-mail, no default recipient is added and notificationsState keeps no
            // value.
            if (title != null) {
                // The user is added as a direct TO recipient, and the last two constructor
                // arguments are left null.
                pendingNotifications.add(
                        new EmailNotification(EmailNotification.WayOfSending.TO, title, null, null)
                );

                notificationsState.k(pendingNotifications);
            }
        }
    }

    public static final class WayOfSendingLabel {
        public final Context context;
        public final EmailNotification.WayOfSending wayOfSending;

        public WayOfSendingLabel(Context context, EmailNotification.WayOfSending wayOfSending) {
            this.context = context;
            this.wayOfSending = wayOfSending;
        }

        @Override
        public String toString() {
            // The string resource is looked up on every call through the stored context, so the
            // label follows that context's current resources.
            var string = context.getString(wayOfSending.getStringId());
            return string;
        }
    }

    /**
     * Of these values, this class sets only IDLE, in the constructor; the others are set by
     * whoever drives the send.
     */
    public enum NotificationState {
        IDLE,
        SENDING,
        SENDING_INTERRUPT_ENABLED,
        IO_ERROR,
        NETWORK_ERROR,
        AUTHORIZATION_ERROR,
        FINISHED
    }
}
