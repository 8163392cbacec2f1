/*
 * Adds file downloads to RestService: downloadDocument pairs a UrlRestCall, which issues the fetch
 * for a url, with a FileDownloader, which streams the response into a file, and passes both to the
 * inherited genericRequest. Those helpers read the application and main-thread handler back from
 * the client.
 */
package app.rest;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.os.Handler;
import app.auth2.AuthorizationHelper;
import authrest.AccessTokenSource;
import authrest.RestService;

public final class AppRestClient extends RestService {
    public final Application application;
    public final Handler mainHandler2;

    public AppRestClient(Application application, AuthorizationHelper authorizationHelper, AccessTokenSource restConfig) {
        super(authorizationHelper, restConfig);

        Intrinsics.checkNotNullParameter(authorizationHelper, "authorizationHelper");
        Intrinsics.checkNotNullParameter(restConfig, "restConfig");

        this.application = application;
        // Bound to the application's main looper, so progress runnables posted here run on the
        // main thread.
        this.mainHandler2 = new Handler(application.getMainLooper());
    }

    /**
     * Downloads url into file in the background of scope; onProgress gets the percentage on the
     * main thread, onSuccess the file's result, onFailure the RestFailure.
     */
    public final void downloadDocument(kotlinx.coroutines.CoroutineScope scope, String url, java.io.File file, kotlin.jvm.functions.Function1 onSuccess, kotlin.jvm.functions.Function1 onFailure, kotlin.jvm.functions.Function1 onProgress) {
        // Wraps the scope as a supplier of its coroutine context for genericRequest.
        coroutines.ActivityRetainedFactory requestScope = scope::getCoroutineContext;
        genericRequest(new UrlRestCall(this, url), new FileDownloader(file, this, (app.function.OneArgFunction) onProgress::invoke), onSuccess, onFailure, requestScope);
    }
}
