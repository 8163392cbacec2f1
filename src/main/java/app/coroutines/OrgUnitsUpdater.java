package app.coroutines;

import b5.i_2;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrgUnitAndDeviceViewModel;

public final class OrgUnitsUpdater
        extends Lambda
        implements Function1 {
    @Override
    public Object invoke(Object result) {
        Collection collection = (Collection) result;
        List units = null;
        // A null collection publishes null. Otherwise the list from i_2.a0 goes to printers,
        // followed by loadingFailed false.
        if (collection != null) {
            units = i_2.a0(collection);
        }

        this.viewModel.printers.k(units);
        this.viewModel.loadingFailed.k(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public OrgUnitsUpdater(OrgUnitAndDeviceViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final OrgUnitAndDeviceViewModel viewModel;
}
