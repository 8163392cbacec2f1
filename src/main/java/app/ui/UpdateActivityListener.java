/*
 * Shares the injected flag with HiltActivity, so injection runs at most once however often a
 * context arrives. The component from f() is cast to UpdateActivityInjector, and the activity is
 * passed as UpdateActivity.
 */
package app.ui;

import android.content.Context;

import pl.fenvidor.sign.pdfsigner.application.ui.UpdateActivity;

/**
 * Injects the activity's members once its context becomes available.
 */
public class UpdateActivityListener implements e.b_2 {
    public final HiltActivity activity;

    public UpdateActivityListener(HiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {
        HiltActivity activity = this.activity;
        if (activity.injected) {
            return;
        }
        activity.injected = true;

        UpdateActivityInjector injector = (UpdateActivityInjector) activity.f();
        injector.inject((UpdateActivity) activity);
    }
}
