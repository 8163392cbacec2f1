/*
 * Applies observed values to StaticDocumentsFragment's views, with the kind given at construction
 * picking one of four branches. Kind 0 takes a loading-failed flag and swaps the error text
 * against the list. Kind 1 ignores its value and asks the fragment's document handler to
 * invalidate the static documents. Kind 2 shows or hides the download layout, and any other kind
 * formats a progress message from a file index and a file count. Each view is read from the
 * fragment when a value arrives and throws if it has not been assigned yet.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.view.ViewKt;
import pl.fenvidor.sign.pdfsigner.R;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.DocumentsPagerViewModel;

public final class DocumentsPagerObserver
implements y1.x_2 {
    /**
     * 0 for the failure flag, 1 for the refresh trigger, 2 for the loading layout's visibility,
     * anything else for download progress.
     */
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
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentsFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingFailed, "it");
                // A null flag fails the check above and throws before any view changes.
                boolean booleanValue = loadingFailed;
                TextView errorTextView = documentsFragment.errorTextView;
                if (errorTextView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rootLoadingErrorTextView");
                    throw null;
                }
                // On failure the error text is shown, and the list becomes INVISIBLE rather than
                // GONE so it keeps its place in the layout; on success the error text is removed
                // from the layout.
                errorTextView.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
                ViewGroup recyclerView = documentsFragment.staticDocumentsRecyclerView;
                if (recyclerView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("staticDocumentsRecyclerView");
                    throw null;
                }
                recyclerView.setVisibility(booleanValue ? View.INVISIBLE : View.VISIBLE);
                SwipeRefreshLayout refreshLayout = documentsFragment.swipeRefreshLayout;
                if (refreshLayout == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                    throw null;
                }
                // Pull-to-refresh is enabled only in the failed state; after a successful load the
                // gesture is disabled.
                refreshLayout.setEnabled(booleanValue);
                return;
            }
            case 1: {
                StaticDocumentsFragment documentsFragment = fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentsFragment, "this$0");
                // The observed value is never read, so any emission, null included, triggers the
                // invalidation.
                documentsFragment.getDocumentHandler().invalidateStaticDocuments();
                return;
            }
            case 2: {
                StaticDocumentsFragment documentsFragment = fragment;
                Boolean visible = (Boolean) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentsFragment, "this$0");
                ConstraintLayout layout = documentsFragment.loadingLayout;
                if (layout == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("downloadStaticDocumentsConstraintLayout");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(visible, "it");
                // true shows the download layout and false hides it; a null value is rejected by
                // the check above.
                ViewKt.setVisible(layout, visible);
                return;
            }
            default: {
                StaticDocumentsFragment documentsFragment = fragment;
                DocumentsPagerViewModel.DownloadingStaticDocumentsInfo progress = (DocumentsPagerViewModel.DownloadingStaticDocumentsInfo) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentsFragment, "this$0");
                TextView textView = documentsFragment.downloadTextView;
                if (textView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("downloadStaticDocumentsTextView");
                    throw null;
                }
                // The index and count become the format arguments in that order: index 2 with
                // count 5 passes 2 first and 5 second to download_static_documents_info.
                Object[] formatArgs = {progress.getFileIndex(), progress.getFilesCount()};
                textView.setText(documentsFragment.D().getString(R.string.download_static_documents_info, formatArgs));
                return;
            }
        }
    }
}
