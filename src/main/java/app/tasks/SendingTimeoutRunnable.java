package app.tasks;

import pl.fenvidor.sign.pdfsigner.application.viewmodel.NotificationListViewModel;

/**
 * Posted when a package send starts. If the send is still running when it fires, the send state
 * moves to SENDING_INTERRUPT_ENABLED, which lets the user interrupt the waiting. The completion
 * callback removes it once the send ends.
 */
public final class SendingTimeoutRunnable implements Runnable {
    public final NotificationListViewModel model;

    public SendingTimeoutRunnable(NotificationListViewModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        model.sendState.k(NotificationListViewModel.NotificationState.SENDING_INTERRUPT_ENABLED);
    }
}
