/*
 * Maps a parsed version-info body to a RestService.RequestResult. A non-null AppVersionInfoDto
 * becomes the result's value with no error, while a null body yields no value and an
 * IllegalStateException; the shared instance holds no state.
 */
package app.rest;

import app.function.OneArgFunction;
import authrest.RestService;
import internal.Lambda;
import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.update.dto.AppVersionInfoDto;

public final class AppVersionMapper extends Lambda implements OneArgFunction {
    public static final AppVersionMapper instance = new AppVersionMapper();

    public AppVersionMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        AppVersionInfoDto info = (AppVersionInfoDto) p1;

        if (info != null) {
            return new RestService.RequestResult(info, (Exception) null);
        } else {
            return new RestService.RequestResult((Object)null, (Exception) new IllegalStateException("Empty response body."));
        }
    }
}
