/*
 * Injects dependencies into a PdfDocumentActivityBase, once, when its a(Context) callback fires.
 * It uses the component that the activity's f() returns and the injected flag kept on the
 * activity.
 */
package app.ui;

import android.content.Context;

import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentActivity;

public class ActivityContextListener implements e.b_2 {

    public final PdfDocumentActivityBase activity;

    public ActivityContextListener(final PdfDocumentActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void a(final Context context) {
        final PdfDocumentActivityBase activity = this.activity;
        // The flag lives on the activity, so repeated callbacks inject only once.
        if (!activity.injected) {
            activity.injected = true;
            final PdfDocumentActivityInjector generatedComponent = (PdfDocumentActivityInjector) activity.f();
            // This cast throws ClassCastException unless the activity's concrete class is
            // PdfDocumentActivity.
            generatedComponent.inject((PdfDocumentActivity) activity);
        }
    }
}
