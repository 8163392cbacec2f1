/*
 * Zero-argument callback for a NotificationListFragment that shows a long toast with the store
 * package error message and returns Unit.
 */
package app.ui;

import android.widget.Toast;

import a5.Unit;
import app.function.Function0;
import l5.Lambda;
import pl.fenvidor.sign.pdfsigner.R;
import pl.fenvidor.sign.pdfsigner.application.ui.NotificationListFragment;

public final class ToastOnErrorProvider extends Lambda implements Function0 {
    public final NotificationListFragment fragment;

    public ToastOnErrorProvider(NotificationListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // app.function.Function0
    public Object invoke() {
        // Uses the application context obtained from the value p0 returns; Toast.LENGTH_LONG
        // selects the longer display time.
        Toast.makeText(this.fragment.p0().getApplicationContext(), R.string.store_package_error_message, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
