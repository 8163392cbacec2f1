/*
 * Routes button clicks from many dialog fragments through one DialogInterface.OnClickListener.
 * Each public or internal constructor fixes a kind code for one dialog class. onClick switches on
 * that code, casts owner back to that class, and mostly reaches the hosting fragment through
 * parentFragment to act on its view model, navigation or activity. The casts hold only because the
 * constructors keep kind and owner type paired. The actions include clearing sign-in flags,
 * navigating up or finishing the activity, applying a unit picked from a checked list, starting a
 * camera capture or permission request, and relaunching MainActivity.
 */
package app.ui

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import app.coroutines.SetOrgUnitIdCoroutine
import kotlinx.coroutines.launch
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity
import pl.fenvidor.sign.pdfsigner.application.ui.NotificationListFragment
import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment
import pl.fenvidor.sign.pdfsigner.application.ui.PackageSigningFragment
import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentActivity
import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment
import pl.fenvidor.sign.pdfsigner.application.ui.ProfileFragment

/** Handles button clicks of several dialog fragments; [kind] tells which dialog [owner] is. */
class DialogClickHandler private constructor(
    val kind: Int,
    val owner: Any,
) : DialogInterface.OnClickListener {
    /**
     * The primary constructor is private, so these overloads are the only way to build a handler,
     * and each ties one dialog type to its kind code; code 16 has no branch of its own and is
     * served by the else branch in onClick.
     */
    constructor(owner: SignedDocumentsFragment.CancelSignedDocumentsDialog) : this(15, owner)

    constructor(owner: TakePictureFragment.CameraRationaleDialog) : this(16, owner)

    constructor(owner: PdfPageFragment.PhotoDialog) : this(11, owner)

    internal constructor(owner: DocumentsPagerFragment.ExitConfirmDialog) : this(0, owner)

    constructor(owner: NotificationListFragment.CloseWarningDialogFragment) : this(1, owner)

    constructor(owner: OrganizationFragment.OrganizationUnitDialog) : this(2, owner)

    constructor(owner: OrganizationFragment.OrganizationInputDialog) : this(3, owner)

    constructor(owner: OrganizationFragment.OfflineSignInDialog) : this(4, owner)

    constructor(owner: OrganizationFragment.NoUpdateDialog) : this(5, owner)

    constructor(owner: PackageSigningFragment.ConfirmCloseDialog) : this(6, owner)

    constructor(owner: PdfDocumentFragment.DiscardChangesDialog) : this(7, owner)

    constructor(owner: PdfDocumentFragment.LoadErrorDialog) : this(8, owner)

    constructor(owner: PdfDocumentFragment.SignErrorDialog) : this(9, owner)

    constructor(owner: PdfDocumentFragment.SigningProgressDialog) : this(10, owner)

    constructor(owner: ProfileFragment.OrgUnitDialogFragment) : this(12, owner)

    constructor(owner: ProfileFragment.ChangeOrgUnitWarningDialogFragment) : this(13, owner)

    constructor(owner: ProfileFragment.SignOutWarningDialogFragment) : this(14, owner)

    /**
     * The which argument is never read, so every button this handler is set on runs the same
     * branch for its kind.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val dialogFragment = owner as DocumentsPagerFragment.ExitConfirmDialog
                val parent = dialogFragment.parentFragment
                val fragment = parent as DocumentsPagerFragment
                // Both sign-in flags are set to false before the activity finishes, so whatever
                // observes them sees the user signed out.
                val authorizationHelper = fragment.viewModel.authorizationHelper
                val signInAgainRequired = authorizationHelper.signInAgainRequired
                val value: Boolean = false
                signInAgainRequired.value = value
                authorizationHelper.signedInState.value = value
                dialogFragment.requireActivity().finish()
            }

            1 -> {
                val dialogFragment = owner as NotificationListFragment.CloseWarningDialogFragment
                val defaultInt = NotificationListFragment.CloseWarningDialogFragment.DEFAULT_INT
                val parent = dialogFragment.parentFragment
                (parent as NotificationListFragment).viewModel.signingProcessStateHolder.finishSafelySigningProcess(true)
                val listParent = dialogFragment.parentFragment
                val view = (listParent as NotificationListFragment).layout
                Navigation.findNavController(view).navigateUp()
            }

            2 -> {
                val dialogFragment = owner as OrganizationFragment.OrganizationUnitDialog
                // The checked position comes from the AlertDialog's own ListView; with no item
                // checked, ListView reports -1.
                val alertDialog = dialogInterface as AlertDialog
                val listView = alertDialog.listView
                val selectedPosition = listView.checkedItemPosition

                val parent = dialogFragment.parentFragment

                if (parent is OrganizationFragment) {
                    val model = parent.viewModel
                    val list = model.orgUnitsLive.value

                    // Guards against both the -1 no-choice value and a list that changed size: for
                    // a list of 3, only positions 0 to 2 pass, and -1 or 3 leave the model
                    // untouched.
                    if (list != null && selectedPosition >= 0 && selectedPosition < list.size) {
                        val orgUnit = list[selectedPosition]

                        // The unit name is stored before refreshState and onUnitSelected run, so
                        // both work with the new selection.
                        model.selectedUnit = orgUnit.name
                        model.refreshState()
                        model.onUnitSelected()
                    }
                }
            }

            3 -> {
                val dialog = owner as OrganizationFragment.OrganizationInputDialog
                val fragment = dialog.parentFragment
                fragment as OrganizationFragment
                val editText = dialog.organizationEditText
                // The text is passed on exactly as typed, untrimmed and possibly empty; any
                // checking is left to saveOrganization.
                val organization = editText.text.toString()
                fragment.saveOrganization(organization)
            }

            4 -> {
                val dialog = owner as OrganizationFragment.OfflineSignInDialog
                val model = dialog.viewModel
                // Sign-in state is cleared first, so reload and refreshState start from a
                // signed-out model.
                model.clearSignInState()
                model.reload()
                model.refreshState()
            }

            5 -> {
                val dialogFragment = owner as OrganizationFragment.NoUpdateDialog
                dialogFragment.requireActivity().finish()
            }

            6 -> {
                val dialogFragment = owner as PackageSigningFragment.ConfirmCloseDialog
                val defaultStyle = PackageSigningFragment.ConfirmCloseDialog.defaultStyle
                val parent = dialogFragment.parentFragment
                val navController = (parent as PackageSigningFragment).navController
                navController.navigateUp()
            }

            7 -> {
                val dialogFragment = owner as PdfDocumentFragment.DiscardChangesDialog
                val parent = dialogFragment.parentFragment
                val fragment = parent as PdfDocumentFragment
                // cancelOnExit is set before leaving the screen, so the view model can act on it
                // as the fragment goes away.
                fragment.viewModel.cancelOnExit = true
                val activity = fragment.requireActivity()

                // The host activity decides how to leave. Inside MainActivity the nav graph goes
                // up; a PdfDocumentActivity is closed; in any other activity nothing happens after
                // the flag is set.
                if (activity is MainActivity) {
                    val layout = fragment.layout
                    Navigation.findNavController(layout).navigateUp()
                } else if (activity is PdfDocumentActivity) {
                    fragment.requireActivity().finish()
                }
            }

            8 -> {
                val dialogFragment = owner as PdfDocumentFragment.LoadErrorDialog
                val parent = dialogFragment.parentFragment

                if (parent is PdfDocumentFragment) {
                    val layout = parent.layout
                    // A handed-over PDF's screen is its graph's start: nothing is up, so it closes.
                    if (!Navigation.findNavController(layout).navigateUp()) parent.requireActivity().finish()
                }
            }

            9 -> {
                val dialogFragment = owner as PdfDocumentFragment.SignErrorDialog
                val parent = dialogFragment.parentFragment

                if (parent is PdfDocumentFragment) {
                    val layout = parent.layout
                    // Same exit as for a load error: navigateUp returns false when the screen is
                    // its graph's start, and the activity is finished then.
                    if (!Navigation.findNavController(layout).navigateUp()) parent.requireActivity().finish()
                }
            }

            10 -> {
                val dialogFragment = owner as PdfDocumentFragment.SigningProgressDialog
                val parent = dialogFragment.parentFragment

                if (parent is PdfDocumentFragment) {
                    val layout = parent.layout
                    // A click on the progress dialog leaves the document screen the same way,
                    // going up when possible and otherwise finishing the activity.
                    if (!Navigation.findNavController(layout).navigateUp()) parent.requireActivity().finish()
                }
            }

            11 -> {
                val dialog = owner as PdfPageFragment.PhotoDialog
                val id = dialog.fieldId
                val pageNumber = dialog.pageNumber

                // The capture starts only when the dialog holds both a field id and a page number;
                // otherwise the click does nothing.
                if (id != null && pageNumber != null) {
                    val fragment = dialog.parentFragment
                    fragment as PdfPageFragment
                    fragment.cameraFragment.takePicture(id, pageNumber)
                }
            }

            12 -> {
                val dialogFragment = owner as ProfileFragment.OrgUnitDialogFragment
                val defaultIndex = ProfileFragment.OrgUnitDialogFragment.DEFAULT_INDEX
                val alertDialog = dialogInterface as AlertDialog
                val listView = alertDialog.listView
                // The checked position is used directly as the index into the signed-in session's
                // org units.
                val position = listView.checkedItemPosition
                val parent = dialogFragment.parentFragment
                val profileViewModel = (parent as ProfileFragment).viewModel
                val orgUnits = profileViewModel.userSession.requireSignedIn()
                val orgUnit = orgUnits.orgUnits[position]
                val orgUnitId = orgUnit.orgUnitId
                val setOrgUnitId = SetOrgUnitIdCoroutine(profileViewModel, orgUnits, orgUnitId)
                // The change runs in viewModelScope, so it continues after the dialog is dismissed
                // and is cancelled only with the view model.
                profileViewModel.viewModelScope.launch { setOrgUnitId.run() }
            }

            13 -> {
                val dialogFragment = owner as ProfileFragment.ChangeOrgUnitWarningDialogFragment
                val defaultIndex = ProfileFragment.ChangeOrgUnitWarningDialogFragment.DEFAULT_INDEX
                val parent = dialogFragment.parentFragment
                (parent as ProfileFragment).viewModel.signingProcessStateHolder.finishSafelySigningProcess(true)
                // The picker is shown with the ProfileFragment's childFragmentManager, so its
                // parentFragment is the ProfileFragment that the kind 12 branch casts to.
                ProfileFragment.OrgUnitDialogFragment().show(dialogFragment.requireParentFragment().childFragmentManager, null)
            }

            14 -> {
                val dialogFragment = owner as ProfileFragment.SignOutWarningDialogFragment
                val defaultIndex = ProfileFragment.SignOutWarningDialogFragment.DEFAULT_INDEX
                val parent = dialogFragment.parentFragment
                val fragment = parent as ProfileFragment
                // The signing process is ended and the signing state is reset before the activity
                // finishes. A new MainActivity is then started from the dialog, so the app
                // restarts from its main screen.
                fragment.viewModel.signingProcessStateHolder.finishSafelySigningProcess(true)
                fragment.viewModel.resetSigningState()
                dialogFragment.requireActivity().finish()
                val intent = Intent(dialogFragment.requireContext(), MainActivity::class.java)
                dialogFragment.startActivity(intent)
            }

            15 -> {
                val dialogFragment =
                    owner as SignedDocumentsFragment.CancelSignedDocumentsDialog
                val parent = dialogFragment.parentFragment
                (parent as SignedDocumentsFragment).signedDocumentsViewModel.signingProcessStateHolder.finishSafelySigningProcess(true)
            }

            else -> {
                // Reached for kind 16, the camera rationale dialog: the host fragment's launcher
                // requests the camera permission, with null passed as the launch options.
                val dialogFragment = owner as TakePictureFragment.CameraRationaleDialog
                val parent = dialogFragment.parentFragment
                (parent as TakePictureFragment).permissionLauncher.launch(
                    "android.permission.CAMERA",
                    null
                )
            }
        }
    }
}
