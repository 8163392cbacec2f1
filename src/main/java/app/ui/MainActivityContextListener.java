/*
 * Runs injection for a BaseActivityInjected the first time its context becomes available, by
 * casting its component to MainActivityReadyListener.
 */
package app.ui;

import android.content.Context;

import e.OnContextAvailableListener;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;

public class MainActivityContextListener implements OnContextAvailableListener {
    public final BaseActivityInjected activity;

    public MainActivityContextListener(BaseActivityInjected activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        BaseActivityInjected activity = this.activity;
        if (activity.injected){
            return;
        }
        // The flag is set before the call, so later context callbacks return early; the cast
        // requires the activity to be a MainActivity.
        activity.injected = true;
        ((MainActivityReadyListener) activity.generatedComponent()).onMainActivityReady((MainActivity) activity);
    }
}
