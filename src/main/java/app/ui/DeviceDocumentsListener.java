/*
 * One listener class serves three roles for DeviceDocumentsFragment, chosen by the type given at
 * construction. As an observer, type 0 reacts to a printer selection by updating the device button
 * and reloading documents, and any other type shows or hides the network error text. As a
 * swipe-refresh listener it reloads documents whatever its type. It reads the fragment's fields
 * directly, so the fragment's view setup must have set them before any event arrives.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.session.SessionManager;

import utils.ViewUtils;

public final class DeviceDocumentsListener implements y1.x_2, SwipeRefreshLayout.OnRefreshListener {

    public final DeviceDocumentsFragment owner;

    /**
     * The fragment uses 0 for printer selection, 1 for error messages and 2 for swipe refresh. c
     * treats every value other than 0 like 1.
     */
    public final int type;


    public DeviceDocumentsListener(DeviceDocumentsFragment owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    @Override
    public void c(Object obj) {
        switch (this.type) {
            case 0: {
                // The observed value is not used. Only the session's current printer name decides
                // the button state.
                Boolean authState = (Boolean) obj;
                DeviceDocumentsFragment this$0 = this.owner;
                int i2 = DeviceDocumentsFragment.instanceKey;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                Button button = this$0.deviceButton;
                if (button == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deviceButton");
                    throw null;
                }
                SessionManager userSession = this$0.userSession;
                if (userSession == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("userSession");
                    throw null;
                }
                String printerName = userSession.printerName;

                boolean empty;
                // An empty printerName string is treated like null.
                if (printerName != null && printerName.length() != 0) {
                    empty = false;
                } else {
                    empty = true;
                }
                // The device button is shown only while no printer is chosen
                button.setVisibility(!empty ? View.GONE : View.VISIBLE);
                // Reloads documents on every emission, even when the button visibility did not
                // change.
                this$0.getDocumentHandler().requestDocuments();
                return;
            }
            default: {
                String str = (String) obj;
                DeviceDocumentsFragment this$0 = this.owner;
                int i3 = DeviceDocumentsFragment.instanceKey;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                TextView textView = this$0.networkErrorTextView;
                if (textView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("networkErrorTextView");
                    throw null;
                }
                // A null message hides the view, and any non-null string, even an empty one, shows
                // it. The text is then set either way, so a hidden view holds null text.
                ViewUtils.setVisible(textView, str != null);
                TextView textView2 = this$0.networkErrorTextView;
                if (textView2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("networkErrorTextView");
                    throw null;
                }
                textView2.setText(str);
                return;
            }
        }
    }

    @Override
    public void onRefresh() {
        DeviceDocumentsFragment this$0 = this.owner;
        int i = DeviceDocumentsFragment.instanceKey;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getDocumentHandler().requestDocuments();
    }
}
