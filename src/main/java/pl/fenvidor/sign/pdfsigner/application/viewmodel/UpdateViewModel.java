/*
 * Holds the update service, a progress holder and three callbacks for a found update, an error and
 * a cancellation.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel;

import a5.l_2;

import android.app.Application;

import app.function.a_2;

import app.rest.AppRestClient;

import y1.b_2;
import y1.w_2;

public final class UpdateViewModel extends b_2 {
    public final AppRestClient updateService;
    public final w_2<Integer> updateProgress;

    /**
     * The three callbacks start null and are never invoked by this class.
     */
    public kotlin.jvm.functions.Function0 onUpdateFound;
    public kotlin.jvm.functions.Function0 onUpdateError;
    public kotlin.jvm.functions.Function0 onUpdateCancelled;

    public UpdateViewModel(
            Application app,
            AppRestClient updateService
    ) {
        super(app);
        this.updateService = updateService;
        this.updateProgress = new w_2<>();
    }

}
