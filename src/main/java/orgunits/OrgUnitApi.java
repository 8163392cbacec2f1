/*
 * Retrofit service with one GET call that returns the list of printers of the organizational unit
 * whose id fills the path.
 */
package orgunits;

import java.util.List;

import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.printer.dto.PrinterDto;

import retrofit2.http.GET;
import retrofit2.http.Path;

import wa.b_2;

/**
 * The printers (devices) of an organizational unit.
 */
public interface OrgUnitApi {
    @GET("org-units/{orgUnitId}/printers")
    b_2<List<PrinterDto>> getOrgUnits(@Path("orgUnitId") String orgUnitId);
}
