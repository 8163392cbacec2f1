/*
 * Holds the injected user, printer and session services for the selection screens, plus three
 * holders for their results: the org units, the printers and whether loading failed. It loads
 * nothing itself. The holders start empty and are filled by whoever uses the services.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel;

import android.app.Application;

import app.esign.orgunit.ApiClient;

import app.session.SessionManager;

import app.account.AccountRepository;

import java.util.List;

import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.printer.dto.PrinterDto;
import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.user.dto.UserDto;

import y1.b_2;
import y1.w_2;

/**
 * Holds org units, printers and a failed-loading flag for the selection screens.
 */
public final class OrgUnitAndDeviceViewModel extends b_2 {
    public final SessionManager userSession;
    public final AccountRepository userService;
    public final ApiClient printerService;

    public final w_2<List<UserDto.OrganizationalUnit>> organizationalUnits;
    public final w_2<List<PrinterDto>> printers;
    public final w_2<Boolean> loadingFailed;

    public OrgUnitAndDeviceViewModel(
            Application app,
            SessionManager userSession,
            AccountRepository userService,
            ApiClient printerService
    ) {
        super(app);

        this.userSession = userSession;
        this.userService = userService;
        this.printerService = printerService;

        organizationalUnits = new w_2<>();
        printers = new w_2<>();

        // loadingFailed also starts with no value, so observers cannot tell an unfinished load
        // from a successful one until it is set.
        loadingFailed = new w_2<>();
    }
}
