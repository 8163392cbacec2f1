/*
 * Declares a single callback, onMainActivityReady, that receives a MainActivity instance.
 */
package app.ui;

import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;

public interface MainActivityReadyListener {
    void onMainActivityReady(MainActivity activity);
}
