package app.rest;

import android.app.Application;
import android.os.Handler;
import app.auth2.AuthorizationHelper;
import authrest.AccessTokenSource;
import authrest.RestService;
import checks.ContextModule;

public final class AppRestClient extends RestService {
    public final Application application;
    public final Handler mainHandler2;

    public AppRestClient(Application application, AuthorizationHelper authorizationHelper, AccessTokenSource restConfig) {
        super(authorizationHelper, restConfig);

        // application is not checked here; a null one fails at getMainLooper.
        ContextModule.checkNotNullParameter(authorizationHelper, "authorizationHelper");
        ContextModule.checkNotNullParameter(restConfig, "restConfig");

        this.application = application;
        // Runnables posted here from any thread, such as ProgressNotifier, run on the main looper.
        this.mainHandler2 = new Handler(application.getMainLooper());
    }
}
