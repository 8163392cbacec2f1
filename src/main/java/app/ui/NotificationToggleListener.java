/*
 * Shows or hides the notification list when the toggle changes, and records the choice in the view
 * model. When the toggle is checked, the recycler view, the given button and the binding's list
 * container all become GONE; when it is unchecked they become VISIBLE. After that the fragment
 * recalculates its send button.
 */
package app.ui;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import pl.fenvidor.sign.pdfsigner.application.ui.NotificationListFragment;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationListFragment fragment;
    public final Button button;

    public NotificationToggleListener(NotificationListFragment fragment, Button button) {
        super();
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NotificationListFragment fragment = this.fragment;
        Button button = this.button;
        // the list and its controls are hidden (GONE) while the toggle is checked
        int visibility;
        // Values from View: 8 is GONE and 0 is VISIBLE, so checking the toggle gives 8 to all
        // three views.
        if (isChecked) {
            visibility = 8;
        } else {
            visibility = 0;
        }
        ViewGroup recyclerView = fragment.recyclerView;
        if (recyclerView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView.setVisibility(visibility);
        button.setVisibility(visibility);
        kotlin.jvm.internal.Intrinsics.checkNotNull(fragment.getBinding());
        fragment.getBinding().listContainer.setVisibility(visibility);
        // Runs after the visibility change, so the send button state reflects the list that is now
        // shown or hidden.
        fragment.updateSendButtonState();
        fragment.getViewModel().notificationsDisabled = isChecked;
    }
}
