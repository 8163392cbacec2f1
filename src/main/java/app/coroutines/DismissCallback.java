package app.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.NotificationListViewModel;

public final class DismissCallback
        extends Lambda
        implements Function0 {
    @Override
    public Object invoke() {
        // Read when invoked, so a callback set later still runs. Null means nothing happens.
        Function0 callback = this.viewModel.onSendFinished;
        if (callback != null) {
            callback.invoke();
        }

        return Unit.INSTANCE;
    }

    public DismissCallback(NotificationListViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final NotificationListViewModel viewModel;
}
