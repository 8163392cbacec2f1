/*
 * Injection entry point that supplies the dependencies of an UpdateActivity.
 */
package app.ui;

import pl.fenvidor.sign.pdfsigner.application.ui.UpdateActivity;

public interface UpdateActivityInjector {
    public void inject(UpdateActivity activity);
}
