/*
 * Declares a GET of mobile-app/version-info whose response is read as AppVersionInfoDto.
 */
package api2;

import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.update.dto.AppVersionInfoDto;

import wa.b_2;

import retrofit2.http.GET;

public interface VersionApi {
    @GET("mobile-app/version-info")
    b_2<AppVersionInfoDto> getVersionInfo();
}
