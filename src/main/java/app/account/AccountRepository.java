package app.account;

import android.app.Application;

import app.auth2.AuthorizationHelper;
import app.function.OneArgFunction;
import app.function.ThreeArgFunction;
import app.lambda.LambdaBase;
import app.unit.UnitValue;

import authrest.AccessTokenSource;
import authrest.RestService;

import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.user.dto.UserDto;

import app.client.RestCalls;
import restclient.RestClient;

/**
 * The gateway's user service: the signed-in user with the roles granted in each organizational
 * unit.
 */
public final class AccountRepository extends RestService {
    public final Application application;

    public AccountRepository(Application application, AuthorizationHelper authorizationHelper, AccessTokenSource restConfig) {
        super(authorizationHelper, restConfig);
        this.application = application;
    }

    /**
     * Fetches the user; onSuccess gets the UserDto, onFailure the RestFailure.
     */
    public final void fetch(kotlin.jvm.functions.Function1 onSuccess, kotlin.jvm.functions.Function1 onFailure) {
        genericRequest(new UserRequest(this), UserMapper.INSTANCE, onSuccess, onFailure);
    }

    /**
     * The same call for the unit and printer screen.
     */
    public final void loadUserRoles(kotlin.jvm.functions.Function1 successHandler, kotlin.jvm.functions.Function1 failureHandler) {
        fetch(successHandler, failureHandler);
    }

    /** Sends the user request with the call's params to the given callbacks. */
    public static final class UserRequest extends LambdaBase implements ThreeArgFunction {
        public final AccountRepository repository;

        public UserRequest(AccountRepository repository) {
            super(3);
            this.repository = repository;
        }

        @Override
        public Object invoke(Object paramsArg, Object onRestSuccess, Object onRestFailure) {
            RestService.RestCallParams params = (RestService.RestCallParams) paramsArg;
            RestClient client = new RestClient(repository.application, params.url, params.organization, params.accessToken, 2);
            RestCalls.execute((OneArgFunction) onRestSuccess, (OneArgFunction) onRestFailure, ((UserApi) client.service).getUser());
            return UnitValue.INSTANCE;
        }
    }

    /** A null body is a failure. */
    public static final class UserMapper extends LambdaBase implements OneArgFunction {
        public static final UserMapper INSTANCE = new UserMapper();

        public UserMapper() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            UserDto user = (UserDto) o;
            return user != null ? new RestService.RequestResult<>(user, null) : new RestService.RequestResult<>(null, new IllegalStateException("Empty response body."));
        }
    }
}
