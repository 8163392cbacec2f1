package app.coroutines;

import b5.e_2;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.user.dto.UserDto;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrgUnitAndDeviceViewModel;
import y1.w_2;

public final class UserRolesHandler
        extends Lambda
        implements Function1 {
    @Override
    public Object invoke(Object user) {
        UserDto dto = (UserDto) user;
        w_2 organizationalUnits = this.viewModel.organizationalUnits;
        ArrayList units = null;
        // A null user, role set or local role list yields null units, not an empty list.
        if (dto != null) {
            UserDto.GrantedRoles grantedRoles = dto.getRoles();
            if (grantedRoles != null) {
                Iterable localRoles = grantedRoles.getLocalRoles();
                if (localRoles != null) {
                    ArrayList consultantRoles = new ArrayList();

                    // keep only the local roles that grant the POS consultant role
                    for (Object element : localRoles) {
                        UserDto.LocalRole localRole = (UserDto.LocalRole) element;
                        boolean matches = false;
                        List<UserDto.UserRole> roles = localRole.getRoles();
                        // Keeps local roles that include ROLE_POS_CONSULTANT. A null role list
                        // does not match.
                        if (roles != null && roles.contains(UserDto.UserRole.ROLE_POS_CONSULTANT)) {
                            matches = true;
                        }

                        if (matches) {
                            consultantRoles.add(element);
                        }
                    }

                    // Units follow the filtered roles in order, and duplicates are kept.
                    units = new ArrayList(e_2.I(consultantRoles, 10));
                    for (Object element : consultantRoles) {
                        units.add(((UserDto.LocalRole) element).getUnit());
                    }
                }
            }
        }

        // Units are published before loadingFailed is set to false, so observers never see it
        // cleared without units.
        organizationalUnits.k(units);
        this.viewModel.loadingFailed.k(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public UserRolesHandler(OrgUnitAndDeviceViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final OrgUnitAndDeviceViewModel viewModel;
}
