package app.coroutines;

import kotlin.jvm.functions.Function1;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel;

public final class PostedCallback
        implements Runnable {
    @Override
    public final void run() {
        PdfDocumentViewModel viewModel = this.viewModel;
        int index = this.index;
        // Field states are updated before the listener sees the new page index. The listener is
        // optional.
        viewModel.updateFieldStates();
        Function1 listener = viewModel.pageChangeListener;
        if (listener != null) {
            listener.invoke(index);
        }
    }

    public PostedCallback(PdfDocumentViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    public final PdfDocumentViewModel viewModel;
    public final int index;
}
