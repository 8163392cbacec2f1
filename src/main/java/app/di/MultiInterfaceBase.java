/*
 * Memberless abstract base that joins several interfaces with the activity ready-listener and the
 * injector interfaces.
 */
package app.di;

import app.ui.MainActivityReadyListener;
import app.ui.PdfDocumentActivityInjector;
import app.ui.UpdateActivityInjector;

public abstract class MultiInterfaceBase
    implements u4.a_2.a_3, v4.f_2.a_2, x4.a_2,
    MainActivityReadyListener,
    PdfDocumentActivityInjector,
    UpdateActivityInjector
{
}
