/*
 * Gets a usable access token from the net.openid.appauth auth state, then runs a caller-supplied
 * REST function with it. genericRequest wraps the caller's callbacks in a RestAuthCallback and
 * takes one of three paths. It calls the callback at once with the cached token, or calls it with
 * an error when no refresh token exists, or queues it on the state's pending list and sends a
 * refresh-token request. RestAuthCallback, RefreshRequestAction and OnRestSuccessContinuation then
 * carry the result to onSuccess or onFailure, using mainHandler when a coroutine scope is given.
 * RequestResult and RestCallParams are the values passed along that path.
 */
package authrest;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.auth2.AuthorizationHelper;

import authflow.NoClientCredentials;
import authflow.ParamsChecker;
import authflow.TokenRequestData;


import coroutines.ActivityRetainedFactory;
import coroutines.CoroutineLauncher;
import coroutines.ScopeUtils;

import app.function.OneArgFunction;
import app.function.ThreeArgFunction;

import hashing.HashUtils;

import app.network.RestFailure;

import strings.ToStringBuilder;

import unit.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RestService {

  public final AuthorizationHelper authState;

  public final AccessTokenSource accessTokenSource;

  /**
   * Bound to the main looper, so callbacks posted by OnRestSuccessContinuation run on the main
   * thread.
   */
  public final Handler mainHandler;

  public RestService(final AuthorizationHelper authState, final AccessTokenSource accessTokenSource) {
    this.authState = authState;
    this.accessTokenSource = accessTokenSource;
    this.mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Passes a null scope whatever scope argument is given, so RefreshRequestAction runs the REST
   * call and callbacks on the thread that delivers the token.
   */
  public static void genericRequest$default(final RestService service, final kotlin.jvm.functions.Function3 restFunction, final kotlin.jvm.functions.Function1 responseFunction, final kotlin.jvm.functions.Function1 onSuccess, final kotlin.jvm.functions.Function1 onFailure, final kotlinx.coroutines.CoroutineScope scope, final int mask, final Object handler) {
    service.genericRequest(restFunction, responseFunction, onSuccess, onFailure, null);
  }

  /**
   * The scope left out (null), as genericRequest$default does.
   */
  public final void genericRequest(final kotlin.jvm.functions.Function3 restFunction, final kotlin.jvm.functions.Function1 responseFunction, final kotlin.jvm.functions.Function1 onSuccess, final kotlin.jvm.functions.Function1 onFailure) {
    genericRequest(restFunction, responseFunction, onSuccess, onFailure, null);
  }

  public final void genericRequest(final kotlin.jvm.functions.Function3 restFunction, final kotlin.jvm.functions.Function1 responseFunction, final kotlin.jvm.functions.Function1 onSuccess, final kotlin.jvm.functions.Function1 onFailure, final kotlinx.coroutines.CoroutineScope scope) {
    Intrinsics.checkNotNullParameter(restFunction, "restFunction");
    Intrinsics.checkNotNullParameter(responseFunction, "responseFunction");
    Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
    Intrinsics.checkNotNullParameter(onFailure, "onFailure");
    // Read once here and captured, so a later change of organization does not affect this request.
    final String organization = this.accessTokenSource.getOrganization();
    final AuthorizationHelper helper = this.authState;
    final RestAuthCallback action = new RestAuthCallback(organization, restFunction, this, onFailure, scope, responseFunction, onSuccess);
    Objects.requireNonNull(helper);
    Intrinsics.checkNotNullParameter(action, "authStateAction");
    final net.openid.appauth.d_2 authorizationService = helper.authService;
    // Without an authorization service the request is dropped and no callback is invoked.
    if (authorizationService != null) {
      final net.openid.appauth.b_2 state = helper.authState;
      Objects.requireNonNull(state);
      final NoClientCredentials clientAuthentication = NoClientCredentials.INSTANCE;
      final Map<String, String> additionalParams = Collections.emptyMap();
      CoroutineLauncher.checkNotNull(authorizationService, "service cannot be null");
      CoroutineLauncher.checkNotNull(clientAuthentication, "client authentication cannot be null");
      CoroutineLauncher.checkNotNull(additionalParams, "additional params cannot be null");
      CoroutineLauncher.checkNotNull(action, "action cannot be null");
      // 0 while the current access token stays valid for more than another minute
      final int refreshNeeded = !state.getNeedsTokenRefresh()
          && (state.b() == null ? state.a() != null : state.b().longValue() > System.currentTimeMillis() + 60000L) ? 0
          : 1;
      String scopeString = null;
      // Example: with getNeedsTokenRefresh() false and state.b() returning now + 90000, 90000 >
      // 60000 gives 0, and the action is called synchronously on this thread with state.a(). With
      // now + 30000 the test fails, giving 1 and a refresh. When b() is null, only a non-null a()
      // avoids a refresh.
      if (refreshNeeded == 0) {
        action.a(state.a(), state.c(), null);
      } else if (state.getRefreshToken() == null) {
        // With no refresh token, the callback gets a null token and an error, which
        // RestAuthCallback turns into an onFailure call.
        action.a(null, null,
            net.openid.appauth.c_2.g(net.openid.appauth.c_2.a_2.a,
            new IllegalStateException("No refresh token available and token have expired")));
      } else {
        CoroutineLauncher.checkNotNull(state.f, "pending actions sync object cannot be null");
        // Locking state.f makes the check-and-create of the pending list atomic, so requests
        // arriving during one refresh share a single token request.
        synchronized (state.f) {
          final List<net.openid.appauth.b_2.a_2> pendingActions = state.g;
          if (pendingActions != null) {
            // a refresh is already running; the action runs once it completes
            pendingActions.add(action);
            return;
          }
          // This request starts the refresh: the new list marks a refresh as running and holds
          // this action first.
          final ArrayList<net.openid.appauth.b_2.a_2> list = new ArrayList<>();
          state.g = list;
          list.add(action);
        }
        // These checks throw IllegalStateException to the caller of genericRequest instead of
        // reaching onFailure.
        if (state.getRefreshToken() == null) {
          throw new IllegalStateException("No refresh token available for refresh request");
        }
        final net.openid.appauth.AuthorizationResponse lastResponse = state.getLastAuthorizationResponse();
        if (lastResponse == null) {
          throw new IllegalStateException("No authorization configuration available for refresh request");
        }
        // Configuration and clientId come from the request behind the last authorization response.
        final net.openid.appauth.AuthorizationRequest request = lastResponse.request;
        final net.openid.appauth.AuthorizationServiceConfiguration configuration = request.configuration;
        final String clientId = request.clientId;
        Objects.requireNonNull(configuration);
        CoroutineLauncher.checkNotEmpty(clientId, "clientId cannot be null or empty");
        new LinkedHashMap<>();
        CoroutineLauncher.checkNotEmpty("refresh_token", "grantType cannot be null or empty");
        // Scopes are split on runs of spaces, so "openid  email" becomes [openid, email] before
        // ScopeUtils.join; a null or empty scope leaves scopeString null.
        final String scopes = state.getLastAuthorizationResponse().request.scope;
        if (!TextUtils.isEmpty(scopes)) {
          final String[] scopeParts = scopes.split(" +");
          scopeString = ScopeUtils.join(Arrays.asList(scopeParts == null ? new String[0] : scopeParts));
        }
        final String refreshToken = state.getRefreshToken();
        if (refreshToken != null) {
          CoroutineLauncher.checkNotEmpty(refreshToken, "refresh token cannot be empty if defined");
        }
        // The empty additional-parameter map is checked against TokenRequestData.builtInParams and
        // then wrapped read-only in the request.
        final Map<String, String> checkedParams = ParamsChecker.checkAdditionalParams(additionalParams, TokenRequestData.builtInParams);
        CoroutineLauncher.checkNotNull(refreshToken, "refresh token must be specified for grant_type = refresh_token");
        // Sends a refresh_token grant carrying the last request's configuration, clientId and
        // scopes plus the current refresh token, with NoClientCredentials as client
        // authentication.
        authorizationService.a(new TokenRequestData(configuration, clientId, "refresh_token", null, scopeString, null, refreshToken, null, Collections.unmodifiableMap(checkedParams),
            null), clientAuthentication, new net.openid.appauth.a_2(state));
      }
    }
  }

  /**
   * Outcome of one REST call: consumers treat a null exception as success and pass result to
   * onSuccess even when it is null; otherwise they wrap exception in a RestFailure.
   */
  public static final class RequestResult<Result>
  {
    public final Result result;
    public final Exception exception;

    public RequestResult(Result result, Exception exception)
    {
      this.result = result;
      this.exception = exception;
    }

    @Override
    public boolean equals(Object o)
    {
      if (this == o)
        return true;

      if (!(o instanceof RequestResult))
        return false;

      RequestResult<?> other = (RequestResult<?>) o;

      // Intrinsics.areEqual treats two nulls as equal; exceptions that do not override equals
      // compare by identity.
      if (!Intrinsics.areEqual(result, other.result))
        return false;

      if (!Intrinsics.areEqual(exception, other.exception))
        return false;

      return true;
    }

    @Override
    public int hashCode()
    {
      // Example: a result hashing to 5 and a null exception give (0*31+5)*31+0 = 155.
      int result_0 = 0;

      result_0 = result_0 * 31 + (result == null ? 0 : result.hashCode());
      result_0 = result_0 * 31 + (exception == null ? 0 : exception.hashCode());

      return result_0;
    }

    @Override
    public String toString()
    {
      return ToStringBuilder.newBuilder("RequestResult(result=").append(result)
          .append(", exception=").append(exception).append(')').toString();
    }
  }

  /**
   * Values handed to the REST function; only url is null-checked, while organization and
   * accessToken are taken as given.
   */
  public static final class RestCallParams
  {
    public final String url;
    public final String organization;
    public final String accessToken;

    public RestCallParams(String url, String organization, String accessToken)
    {
      super();

      Intrinsics.checkNotNullParameter(url, "url");

      this.url = url;
      this.organization = organization;
      this.accessToken = accessToken;
    }

    @Override
    public boolean equals(Object o)
    {
      if (this == o)
        return true;

      if (!(o instanceof RestCallParams))
        return false;

      RestCallParams other = (RestCallParams) o;

      if (!Intrinsics.areEqual(url, other.url))
        return false;

      if (!Intrinsics.areEqual(organization, other.organization))
        return false;

      if (!Intrinsics.areEqual(accessToken, other.accessToken))
        return false;

      return true;
    }

    @Override
    public int hashCode()
    {
      // url's hash times 31 is mixed with organization by HashUtils.combine, and accessToken's
      // hash is then added.
      int result = url.hashCode() * 31;

      result = HashUtils.combine(organization, result, 31);

      return accessToken.hashCode() + result;
    }

    @Override
    public String toString()
    {
      return ToStringBuilder.newBuilder("RestCallParams(url=").append(url)
          .append(", organization=").append(organization)
          .append(", accessToken=").append(accessToken).append(')').toString();
    }
  }

}
