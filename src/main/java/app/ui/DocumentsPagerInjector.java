/*
 * Declares one method, inject, that receives a DocumentsPagerFragment.
 */
package app.ui;

import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;

public interface DocumentsPagerInjector {
    void inject(DocumentsPagerFragment fragment);
}
