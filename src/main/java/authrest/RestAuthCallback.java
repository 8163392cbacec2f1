/*
 * Receives the outcome of an access-token request and either starts the REST call or reports
 * failure. When there is a token and no error, it builds RestCallParams from the service's
 * AccessTokenSource, the organization captured at request time and the token. It passes them to
 * restFunction together with a RefreshRequestAction for the response and a FailureCallback for
 * errors. Otherwise it reports a RestFailure through onFailure.
 */
package authrest;

import kotlin.jvm.internal.Intrinsics;
import app.auth2.AuthorizationHelper;


import coroutines.ActivityRetainedFactory;

import app.function.OneArgFunction;
import app.function.ThreeArgFunction;

import app.network.RestFailure;

public final class RestAuthCallback implements net.openid.appauth.b_2.a_2 {
  public final String organization;
  public final kotlin.jvm.functions.Function3 $restFunction;
  public final RestService this$0;
  public final kotlin.jvm.functions.Function1 $onFailure;
  public final kotlinx.coroutines.CoroutineScope $scope;
  public final kotlin.jvm.functions.Function1 $responseFunction;
  public final kotlin.jvm.functions.Function1 $onSuccess;

  @Override
  public final void a(final String accessToken, final String idToken, final net.openid.appauth.c_2 exception) {
    // Fails fast if any captured function or the service is null; scope and organization are not
    // checked, as either may be null.
    Intrinsics.checkNotNullParameter(this.$restFunction, "$restFunction");
    Intrinsics.checkNotNullParameter(this.this$0, "this$0");
    Intrinsics.checkNotNullParameter(this.$onFailure, "$onFailure");
    Intrinsics.checkNotNullParameter(this.$responseFunction, "$responseFunction");
    Intrinsics.checkNotNullParameter(this.$onSuccess, "$onSuccess");
    if (accessToken != null && exception == null) {
      // With a null organization nothing further happens: neither onSuccess nor onFailure is
      // called.
      if (organization != null) {
        final AccessTokenSource accessTokenSource = this.this$0.accessTokenSource;
        // The first RestCallParams slot, named url, takes accessTokenSource.getAccessToken(),
        // while the token passed into this method fills the accessToken slot.
        this.$restFunction.invoke(new RestService.RestCallParams(accessTokenSource.getAccessToken(), organization, accessToken), new RefreshRequestAction(this.$scope, this.$responseFunction, this.$onSuccess, this.$onFailure, this.this$0), new FailureCallback(this.$onFailure));
      }
    }
    else {
      // A non-null token that arrives together with an error also lands in this branch, and the
      // error is what gets reported.
      if (exception != null) {
        this.$onFailure.invoke(new RestFailure(null, exception));
      }
      else {
        this.$onFailure.invoke(new RestFailure(null, new IllegalStateException("Empty access token.")));
      }
      // This runs after onFailure. For this specific error it sets signInAgainRequired to TRUE and
      // stores FALSE in the preference.
      if (net.openid.appauth.c_2.c_3.a.equals(exception)) {
        final AuthorizationHelper authState = this.this$0.authState;
        authState.signInAgainRequired.l(Boolean.TRUE);
        authState.signedInState.setValue(Boolean.FALSE);
      }
    }
  }

  public RestAuthCallback(final String organization, final kotlin.jvm.functions.Function3 $restFunction, final RestService this$0, final kotlin.jvm.functions.Function1 $onFailure, final kotlinx.coroutines.CoroutineScope $scope, final kotlin.jvm.functions.Function1 $responseFunction, final kotlin.jvm.functions.Function1 $onSuccess) {
    this.organization = organization;
    this.$restFunction = $restFunction;
    this.this$0 = this$0;
    this.$onFailure = $onFailure;
    this.$scope = $scope;
    this.$responseFunction = $responseFunction;
    this.$onSuccess = $onSuccess;
  }
}
