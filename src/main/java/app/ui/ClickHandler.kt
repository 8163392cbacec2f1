/*
 * Handles clicks for four different screens through one listener. Each constructor stores its
 * screen in target and a fixed kind code, and onClick casts target back according to that code.
 * Kind 0 navigates away from the documents fragment. Kind 1 saves or edits an email notification
 * from the dialog. Kind 2 flags a printer selection and navigates up. Kind 3 clears the drawn
 * signature.
 */
package app.ui

import android.view.View
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.ui.NotificationListFragment
import pl.fenvidor.sign.pdfsigner.application.ui.OrgUnitAndDeviceFragment
import pl.fenvidor.sign.pdfsigner.application.viewmodel.NotificationListViewModel
import pl.fenvidor.sign.pdfsigner.domain.notification.EmailNotification

/**
 * kind and target are set together and never change, so the cast in each onClick branch matches
 * the constructor that was used.
 */
class ClickHandler : View.OnClickListener {
    val kind: Int
    val target: Any

    constructor(fragment: DeviceDocumentsFragment) {
        kind = 0
        target = fragment
    }

    constructor(dialog: PdfPageFragment.SignatureDialog) {
        kind = 3
        target = dialog
    }

    constructor(dialog: NotificationListFragment.EmailNotificationDialogFragment) {
        kind = 1
        target = dialog
    }

    constructor(fragment: OrgUnitAndDeviceFragment) {
        kind = 2
        target = fragment
    }

    override fun onClick(view: View) {
        // The else branch serves kind 3, the value set only by the SignatureDialog constructor.
        when (this.kind) {
            0 -> {
                val fragment = target as DeviceDocumentsFragment
                val action = a2.a_2(R.id.action_documentsPagerFragment_to_orgUnitAndPrinterFragment)
                q0.a_2.f(fragment.E0()).navigate(action)
            }
            1 -> {
                val dialog = target as NotificationListFragment.EmailNotificationDialogFragment
                // On an invalid address, the first click turns validation on and attaches the text
                // watcher. Later invalid clicks do nothing, because validationEnabled stays true.
                if (dialog.isEmailValid()) {
                    val selectedItem = dialog.wayOfSendingSpinner.selectedItem
                    val wayOfSending =
                        (selectedItem as NotificationListViewModel.WayOfSendingLabel).wayOfSending

                    val position = dialog.position
                    // A position of -1 appends a new notification. Any other value replaces the
                    // entry at that index, so it must be a valid index in pendingNotifications.
                    if (position == -1) {
                        val viewModel = dialog.viewModel
                        viewModel.pendingNotifications.add(
                            EmailNotification(
                                wayOfSending,
                                dialog.emailAddressEditText.text.toString(),
                                "",
                                ""
                            )
                        )
                        viewModel.notificationsState.k(
                            viewModel.pendingNotifications
                        )
                        val baseFragment = dialog.notificationListFragment
                        // Scrolls to the adapter's last row; with itemCount 3 this is position 2.
                        baseFragment.recyclerView
                            .smoothScrollToPosition(baseFragment.emailNotificationsAdapter.itemCount - 1)
                    } else {
                        val viewModel = dialog.viewModel
                        viewModel.pendingNotifications[position] = EmailNotification(
                            wayOfSending,
                            dialog.emailAddressEditText.text.toString(),
                            "",
                            ""
                        )
                        viewModel.notificationsState.k(
                            viewModel.pendingNotifications
                        )
                    }
                    // Both the add path and the edit path untick the email correctness checkbox
                    // and then close the dialog.
                    dialog.notificationListFragment.binding.emailCorrectnessCheckBox
                        .isChecked = false
                    dialog.dismiss()
                } else if (!dialog.validationEnabled) {
                    dialog.validationEnabled = true

                    dialog.addEmailTextWatcher()
                }
            }
            2 -> {
                val fragment = target as OrgUnitAndDeviceFragment
                val controller = q0.a_2.f(fragment.layout)
                // The flag is stored on the previous back-stack entry's saved state before
                // navigating up, so the screen being returned to can read it. If there is no
                // previous entry, the safe calls skip the flag and navigateUp still runs.
                controller.previousBackStackEntry?.savedStateHandle?.set("printer_selected", true)
                controller.navigateUp()
            }
            else -> {
                val dialog = target as PdfPageFragment.SignatureDialog
                val elementId = dialog.fieldId
                // Without a fieldId, nothing is cleared or redrawn.
                if (elementId != null) {
                    val signaturePad = dialog.viewModel.getOrCreateOverlay(elementId)
                    // Clearing and resetting dirty happen under the pad's monitor, so other code
                    // synchronized on the same pad sees both changes or neither. invalidate then
                    // redraws the emptied view.
                    synchronized(signaturePad) {
                        // Discard the strokes drawn so far.
                        signaturePad.points.clear()
                        signaturePad.dirty = false
                    }
                    dialog.signView.invalidate()
                }
            }
        }
    }
}
