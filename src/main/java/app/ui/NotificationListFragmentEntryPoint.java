/*
 * Declares the injection entry point for NotificationListFragment instances.
 */
package app.ui;

import pl.fenvidor.sign.pdfsigner.application.ui.NotificationListFragment;

public interface NotificationListFragmentEntryPoint {

    void inject(NotificationListFragment notificationListFragment);
}
