/*
 * Injection entry point for a PdfDocumentFragment, declaring one inject method.
 */
package app.ui;

import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;

public interface PdfDocumentFragmentInjector {
    public void inject(PdfDocumentFragment fragment);
}
