/*
 * One class serves two roles for UserDocumentsFragment: as a SwipeRefreshLayout listener it
 * reloads the documents, and as an observer of the error message it shows or hides the network
 * error text.
 */
package app.ui;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.view.ViewKt;
import kotlin.jvm.internal.Intrinsics;
import y1.Observer;

public final class UserDocumentsRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Observer {
    public final UserDocumentsFragment fragment;

    /**
     * The int argument is not stored; which role applies depends only on which interface method is
     * called.
     */
    public UserDocumentsRefreshListener(UserDocumentsFragment fragment, int i) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        UserDocumentsFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getDocumentHandler().loadDocuments();
    }

    @Override // y1.Observer
    public void onChanged(Object obj) {
        UserDocumentsFragment this$0 = this.fragment;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TextView textView = this$0.networkErrorTextView;
        if (textView != null) {
            // The text view is visible only while the message is non-null, and the same message,
            // null included, is then set as its text.
            ViewKt.setVisible(textView, str != null);
            TextView textView2 = this$0.networkErrorTextView;
            if (textView2 != null) {
                textView2.setText(str);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("networkErrorTextView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("networkErrorTextView");
            throw null;
        }
    }
}
