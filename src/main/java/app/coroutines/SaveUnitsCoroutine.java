package app.coroutines;

import java.util.List;

import app.model.UserOrgUnit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel;

/**
 * Stores the units the user may work in (table users_org_units) for the session's organization
 * and the given login, replacing the ones stored before. Launched as a coroutine block.
 */
public final class SaveUnitsCoroutine implements Function2<Object, Continuation<? super kotlin.Unit>, Object> {
    public final OrganizationViewModel viewModel;
    public final String login;
    public final String displayName;
    public final List<UserOrgUnit> units;

    public SaveUnitsCoroutine(OrganizationViewModel viewModel, String login, String displayName, List<UserOrgUnit> units, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.login = login;
        this.displayName = displayName;
        this.units = units;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super kotlin.Unit> continuation) {
        return viewModel.getUsersOrgUnitsDao().updateUserOrgUnits(viewModel.sessionManager.getOrganization(), login, units, continuation);
    }
}
