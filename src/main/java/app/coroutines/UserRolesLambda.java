/*
 * Turns a loaded UserDto into the organization units the user may work in and drives the
 * organization view model with them. Only local roles containing ROLE_POS_CONSULTANT are kept.
 * Their units become OrgUnit entries in orgUnits and UserOrgUnit records handed to
 * SaveUnitsCoroutine on the activity scope. One unit is selected automatically, none ends the
 * identity-provider session and reports NoUnitsState, and several report MultipleUnitsState. The
 * filtered units are finally published to getOrgUnitsLiveData.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.AuthorizationServiceDiscovery;
import org.json.JSONObject;

import app.auth.RemoteRequestManager;
import app.auth2.AuthorizationHelper;
import app.auth2.SignOutCallback;
import app.auth2.SignOutErrorLogger;
import app.model.UserOrgUnit;
import app.session.OrgUnit;
import collections.CollectionSizes;
import collections.EmptyCollection;
import collections.ListConversions;
import core.Unit;
import coroutines.ActivityRetainedFactory;
import coroutines.CoroutineLauncher;
import app.function.OneArgFunction;
import internal.BaseLambda;
import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.user.dto.UserDto;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel;

public final class UserRolesLambda extends BaseLambda implements OneArgFunction {

    public final OrganizationViewModel this$0;

    public UserRolesLambda(OrganizationViewModel organizationViewModel) {
        super(1);
        this.this$0 = organizationViewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        Iterable convert;
        ArrayList<UserDto.OrganizationalUnit> filter;
        List list;
        UserDto.GrantedRoles roles;
        UserDto userDto = (UserDto) p1;
        // A null user or name leaves userName null, and the checkNotNull on displayName below then
        // throws, so a user with a name is required.
        this.this$0.userName = userDto == null ? null : userDto.getName();
        // A missing user, roles object or local-role list yields null, which later counts as the
        // no-units case, just like an empty result.
        if (userDto == null || (roles = userDto.getRoles()) == null || (convert = roles.getLocalRoles()) == null) {
            convert = null;
        }
        if (convert == null) {
            filter = null;
        } else {
            ArrayList destination = new ArrayList();
            for (Object obj : convert) {
                List<UserDto.UserRole> roles3 = ((UserDto.LocalRole) obj).getRoles();
                boolean isConsultant = false;
                // A local role whose role list is null is skipped rather than failing.
                if (roles3 != null && roles3.contains(UserDto.UserRole.ROLE_POS_CONSULTANT)) {
                    isConsultant = true;
                }
                if (isConsultant) {
                    destination.add(obj);
                }
            }
            ArrayList<UserDto.OrganizationalUnit> arrayList2 = new ArrayList<>(CollectionSizes.sizeOrDefault(destination, 10));
            Iterator it = destination.iterator();
            while (it.hasNext()) {
                // Units keep role order, and a unit reached through two consultant roles appears
                // twice.
                arrayList2.add(((UserDto.LocalRole) it.next()).getUnit());
            }
            filter = arrayList2;
        }
        OrganizationViewModel organizationViewModel = this.this$0;
        if (filter == null) {
            list = null;
        } else {
            ArrayList arrayList3 = new ArrayList(CollectionSizes.sizeOrDefault(filter, 10));
            for (UserDto.OrganizationalUnit organizationalUnit : filter) {
                arrayList3.add(new OrgUnit(organizationalUnit.getName(), organizationalUnit.getTitle()));
            }
            // orgUnits becomes a mutable list, or null when no role data exists, as opposed to
            // empty when roles exist but none is a consultant.
            list = ListConversions.toMutableList(arrayList3);
        }
        organizationViewModel.orgUnits = list;
        OrganizationViewModel organizationViewModel2 = this.this$0;
        String login = organizationViewModel2.sessionManager.getLogin();
        Intrinsics.checkNotNull(login);
        String displayName = this.this$0.userName;
        Intrinsics.checkNotNull(displayName);
        Iterable units;
        // With no role data the empty collection is used, so SaveUnitsCoroutine is still launched,
        // with an empty list.
        if (filter == null) {
            units = EmptyCollection.INSTANCE;
        } else {
            units = filter;
        }
        ArrayList arrayList4 = new ArrayList(CollectionSizes.sizeOrDefault(units, 10));
        for (UserDto.OrganizationalUnit organizationalUnit2 : (Iterable<UserDto.OrganizationalUnit>) units) {
            // Each record gets null as its first argument, plus the session's organization, the
            // login, and the unit's name and title.
            arrayList4.add(new UserOrgUnit(null, organizationViewModel2.sessionManager.getOrganization(), login, organizationalUnit2.getName(), organizationalUnit2.getTitle()));
        }
        List userOrgUnits = ListConversions.toList(arrayList4);
        core.ActivityRetainedFactory scope = organizationViewModel2.getActivityScope().config;
        if (scope == null) {
            // The activity scope's config must be set before roles arrive; otherwise an
            // uninitialised-property error is thrown and nothing below runs.
            Intrinsics.throwUninitializedPropertyAccessException("scope");
            throw null;
        }
        // The save is started before any view-state callback below fires.
        CoroutineLauncher.launch(scope, null, 0, new SaveUnitsCoroutine(organizationViewModel2, login, displayName, userOrgUnits, null), 3, null);
        Integer valueOf = filter == null ? null : Integer.valueOf(filter.size());
        boolean noUnits = true;
        // Exactly one unit becomes selectedUnit, Dismissed is sent and onUnitSelected continues;
        // zero or null take the sign-out path, and two or more report MultipleUnitsState.
        if (valueOf != null && valueOf.intValue() == 1) {
            this.this$0.selectedUnit = filter.get(0).getName();
            kotlin.jvm.functions.Function1 oneArgFunction = this.this$0.viewStateCallback;
            if (oneArgFunction != null) {
                oneArgFunction.invoke(Dismissed.instance);
            }
            this.this$0.onUnitSelected();
        } else {
            if (valueOf != null && valueOf.intValue() != 0) {
                noUnits = false;
            }
            if (noUnits) {
                // No consultant units: end the session at the identity provider and reset the auth state
                OrganizationViewModel organizationViewModel3 = this.this$0;
                AuthorizationHelper authorizationHelper = organizationViewModel3.authorizationHelper;
                RemoteRequestManager dynamicUrlService = organizationViewModel3.dynamicUrlService;
                Objects.requireNonNull(authorizationHelper);
                Intrinsics.checkNotNullParameter(dynamicUrlService, "dynamicUrlService");
                // Without a service configuration nothing is signed out or reset, but NoUnitsState
                // is still reported.
                AuthorizationServiceConfiguration configuration = authorizationHelper.serviceConfig;
                if (configuration != null) {
                    AuthorizationServiceDiscovery discovery = configuration.discoveryDoc;
                    JSONObject docJson;
                    Object endSessionEndpoint;
                    if (discovery != null && (docJson = discovery.docJson) != null) {
                        endSessionEndpoint = docJson.opt("end_session_endpoint");
                    } else {
                        endSessionEndpoint = null;
                    }
                    // The end-session request is only sent when the discovery document holds
                    // end_session_endpoint as a string, but the auth state is replaced either way.
                    if (endSessionEndpoint instanceof String) {
                        dynamicUrlService.fetchUrl((String) endSessionEndpoint, new SignOutCallback(authorizationHelper), SignOutErrorLogger.INSTANCE);
                    }
                    // Throws when no auth state exists; otherwise it is replaced by a new b_2
                    // built from the same configuration.
                    Objects.requireNonNull(authorizationHelper.authState);
                    authorizationHelper.authState = new net.openid.appauth.b_2(configuration);
                }
                kotlin.jvm.functions.Function1 oneArgFunction3 = this.this$0.viewStateCallback;
                if (oneArgFunction3 != null) {
                    oneArgFunction3.invoke(NoUnitsState.INSTANCE);
                }
            } else {
                kotlin.jvm.functions.Function1 oneArgFunction2 = this.this$0.viewStateCallback;
                if (oneArgFunction2 != null) {
                    oneArgFunction2.invoke(MultipleUnitsState.INSTANCE);
                }
            }
        }
        // Published on every branch, as null when no role data was available.
        this.this$0.getOrgUnitsLiveData().setValue(filter);
        return Unit.INSTANCE;
    }
}
