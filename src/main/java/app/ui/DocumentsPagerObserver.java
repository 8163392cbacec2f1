package app.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ma.ViewExtensions;
import pl.fenvidor.sign.pdfsigner.R;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.DocumentsPagerViewModel;

/**
 * Observer for StaticDocumentsFragment. Kind 0 is the loading-failed flag, 1 a reload trigger, 2
 * download panel visibility, others download progress.
 */
public final class DocumentsPagerObserver
implements y1.x_2 {
    public final int switching_field;
    public final StaticDocumentsFragment fragment;

    public DocumentsPagerObserver(StaticDocumentsFragment staticDocumentsFragment, int kind) {
        switching_field = kind;
        fragment = staticDocumentsFragment;
    }

    @Override
    public final void c(Object object) {
        switch (switching_field) {
            case 0: {
                StaticDocumentsFragment documentsFragment = fragment;
                Boolean loadingFailed = (Boolean) object;
                y0.d_2.e(documentsFragment, "this$0");
                y0.d_2.d(loadingFailed, "it");
                boolean booleanValue = loadingFailed;
                TextView errorTextView = documentsFragment.errorTextView;
                if (errorTextView == null) {
                    y0.d_2.m("rootLoadingErrorTextView");
                    throw null;
                }
                // On failure the error shows and the list turns INVISIBLE, keeping its layout
                // space. Otherwise the error is GONE.
                errorTextView.setVisibility(booleanValue ? 0 : 8);
                ViewGroup recyclerView = documentsFragment.staticDocumentsRecyclerView;
                if (recyclerView == null) {
                    y0.d_2.m("staticDocumentsRecyclerView");
                    throw null;
                }
                recyclerView.setVisibility(booleanValue ? 4 : 0);
                SwipeRefreshLayout refreshLayout = documentsFragment.swipeRefreshLayout;
                if (refreshLayout == null) {
                    y0.d_2.m("swipeRefreshLayout");
                    throw null;
                }
                // Pull-to-refresh is enabled only while loading has failed.
                refreshLayout.setEnabled(booleanValue);
                return;
            }
            case 1: {
                StaticDocumentsFragment documentsFragment = fragment;
                y0.d_2.e(documentsFragment, "this$0");
                // The received value is ignored. Any emission triggers a reload.
                documentsFragment.getDocumentHandler().invalidateStaticDocuments();
                return;
            }
            case 2: {
                StaticDocumentsFragment documentsFragment = fragment;
                Boolean visible = (Boolean) object;
                y0.d_2.e(documentsFragment, "this$0");
                ConstraintLayout layout = documentsFragment.loadingLayout;
                if (layout == null) {
                    y0.d_2.m("downloadStaticDocumentsConstraintLayout");
                    throw null;
                }
                y0.d_2.d(visible, "it");
                ViewExtensions.setVisible(layout, visible);
                return;
            }
            default: {
                StaticDocumentsFragment documentsFragment = fragment;
                DocumentsPagerViewModel.DownloadingStaticDocumentsInfo progress = (DocumentsPagerViewModel.DownloadingStaticDocumentsInfo) object;
                y0.d_2.e(documentsFragment, "this$0");
                TextView textView = documentsFragment.downloadTextView;
                if (textView == null) {
                    y0.d_2.m("downloadStaticDocumentsTextView");
                    throw null;
                }
                // Downloaded count first, then total, in the format string's order. For example, 3
                // and 10 fill "3" and "10".
                Object[] formatArgs = {progress.getFileIndex(), progress.getFilesCount()};
                textView.setText(documentsFragment.D().getString(R.string.download_static_documents_info, formatArgs));
                return;
            }
        }
    }
}
