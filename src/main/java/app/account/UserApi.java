package app.account;

import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.user.dto.UserDto;

import retrofit2.http.GET;

import wa.b_2;

/**
 * The signed-in user with the roles granted globally and in each organizational unit.
 */
public interface UserApi {
    @GET("user")
    b_2<UserDto> getUser();
}
