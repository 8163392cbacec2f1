/*
 * Holds the signing state holder, the acro field cache and the user session for the PDF document
 * screen; only the signing state holder is used in this class.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel;

import android.app.Application;

import app.session.SessionManager;
import app.session.StringOnlyMap;

import app.signing.SigningProcessStateHolder;

import y1.b_2;

public final class PdfDocumentActivityViewModel extends b_2 {
    public final SigningProcessStateHolder signingProcessStateHolder;
    public final StringOnlyMap acroFieldCache;
    public final SessionManager userSession;

    public PdfDocumentActivityViewModel(
            Application app,
            SigningProcessStateHolder signingProcessStateHolder,
            StringOnlyMap acroFieldCache,
            SessionManager userSession
    ) {
        super(app);

        this.signingProcessStateHolder = signingProcessStateHolder;
        this.acroFieldCache = acroFieldCache;
        this.userSession = userSession;
    }

    /**
     * When the f hook runs, the signing process is ended with false as its argument; unlike
     * PackageSigningViewModel, this leaves the acro field cache untouched.
     */
    @Override
    public void f() {
        signingProcessStateHolder.finishSafelySigningProcess(false);
    }

}
