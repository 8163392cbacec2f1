/*
 * Declares one method, inject, that receives a PdfDocumentActivity.
 */
package app.ui;

import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentActivity;

public interface PdfDocumentActivityInjector {
    void inject(PdfDocumentActivity activity);
}
