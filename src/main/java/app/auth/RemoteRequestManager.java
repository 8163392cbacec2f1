/*
 * Fetches a remote document by URL through RestService's generic request flow. fetchUrl wraps the
 * work in a local call object and passes it to genericRequest$default, together with
 * ResultMapper.INSTANCE and the caller's success and failure callbacks. When that object is
 * invoked with RestCallParams, it builds a ServiceLocator from the application and the access
 * token in those params. It then takes loadDocument(url) from the located RemoteDocumentService
 * and passes that call, with both callbacks, to RestCalls.execute.
 */
package app.auth;

import android.app.Application;

import app.auth2.AuthorizationHelper;
import app.network.RestFailure;
import app.remote.RemoteDocumentService;
import app.client.RestCalls;
import app.rest.ServiceLocator;
import authrest.AccessTokenSource;
import authrest.RestService;
import app.function.OneArgFunction;
import app.function.l_2;
import app.function.q_2;
import l5.j_2;
import r6.f0_2;
import wa.b_2;

/**
 * Loads a document from a URL through the authorized REST service.
 */
public final class RemoteRequestManager
    extends RestService
{
    /**
     * Kept so that each call object can build a ServiceLocator from it.
     */
    public final Application application;


    public RemoteRequestManager(
        Application application,
        AuthorizationHelper authorizationHelper,
        AccessTokenSource restConfig )
    {
        super( authorizationHelper, restConfig );
        this.application = application;
    }


    public final void fetchUrl(
        final String url,
        l_2<? super f0_2, a5.l_2> onSuccess,
        l_2<? super RestFailure, a5.l_2> onFailure )
    {
        final class RestCall
            extends j_2
            implements q_2
        {
            public RestCall()
            {
                super( 3 );
            }


            @Override
            public Object l( Object paramsArg, Object onRestSuccessArg, Object onRestFailureArg )
            {
                // The arguments arrive untyped, so an argument of any other type fails here with a
                // ClassCastException.
                RestCallParams params = (RestCallParams) paramsArg;
                OneArgFunction onRestSuccess = (OneArgFunction) onRestSuccessArg;
                OneArgFunction onRestFailure = (OneArgFunction) onRestFailureArg;

                ServiceLocator locator = new ServiceLocator(
                    application, params.accessToken );

                b_2<f0_2> call = ((RemoteDocumentService) locator.service).loadDocument( url );
                // When the call is null, nothing is executed and neither callback is invoked from
                // this method.
                if ( call != null )
                {
                    RestCalls.execute(
                        onRestSuccess, onRestFailure,
                        call );
                }

                return a5.l_2.a;
            }
        }

        genericRequest$default(
            this,
            new RestCall(),
            ResultMapper.INSTANCE,
            onSuccess,
            onFailure,
            null,
            16,
            null );
    }
}
