/*
 * Declares a single injection entry point that takes the concrete application class.
 */
package app.di;

import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;

public interface ApplicationComponent
{
    void inject( PdfSignerApplication application );
}
