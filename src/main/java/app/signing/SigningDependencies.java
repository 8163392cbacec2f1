/*
 * Groups the application, document cache, session manager and zip listener used by the signing
 * code, and creates a new Gson per holder. Only the session manager and listener are checked for
 * null; the application and cache may be null.
 */
package app.signing;

import android.app.Application;
import app.session.SessionManager;
import app.document.DocumentCache;
import zip.add.ZipAddListener;

public final class SigningDependencies {
    public final Application application;
    public final DocumentCache config;
    public final ZipAddListener fileArchiver;
    public final com.google.gson.Gson gson;
    public final SessionManager userSession;

    public SigningDependencies(Application application, DocumentCache documentCache, SessionManager sessionManager, ZipAddListener zipAddListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionManager, "userSession");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zipAddListener, "fileArchiver");
        this.application = application;
        this.config = documentCache;
        this.userSession = sessionManager;
        this.fileArchiver = zipAddListener;
        this.gson = new com.google.gson.Gson();
    }
}
