/*
 * One DialogInterface.OnClickListener serves six different dialogs. Each constructor records a
 * case number together with the dialog (owner) and the object the click acts on (parent), and
 * onClick switches on that number to cast both back and run the matching action. Cases 0 and 5
 * store a package name in a signing-process holder. Case 1 switches the session between two
 * environments and reloads the organization, cases 2 and 3 refresh or submit PDF page content, and
 * case 4 starts a PIN change. The constructor used fixes which branch runs, so the owner and
 * parent types always match the casts for their case.
 */
package app.ui

import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.coroutines.SetPinCoroutine
import app.session.ExistingOrgUnitSession
import kotlinx.coroutines.launch
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment
import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment
import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment
import pl.fenvidor.sign.pdfsigner.application.ui.ProfileFragment
import pl.fenvidor.sign.pdfsigner.application.viewmodel.DocumentsPagerViewModel
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel
import pl.fenvidor.sign.pdfsigner.application.viewmodel.ProfileViewModel
import pl.fenvidor.sign.pdfsigner.application.viewmodel.SignedDocumentsViewModel

class DialogClickHandler2 : DialogInterface.OnClickListener {

    /**
     * Set only by the constructors to a value from 0 to 5; onClick handles every value above 4 in
     * the else branch, which belongs to the SignedDocumentsFragment pairing.
     */
    val caseIndex: Int
    /**
     * Held as Any so one pair of fields covers every pairing; onClick casts them back according to
     * caseIndex.
     */
    val owner: Any
    val parent: Any

    /**
     * Declared internal, unlike the other constructors, so the case-0 handler can only be built
     * from within this module.
     */
    internal constructor(owner: DocumentsPagerFragment.PackageNameDialog, parent: DocumentsPagerViewModel) {
        caseIndex = 0
        this.owner = owner
        this.parent = parent
    }

    constructor(owner: OrganizationFragment.EnvironmentDialog, parent: OrganizationFragment) {
        caseIndex = 1
        this.owner = owner
        this.parent = parent
    }

    constructor(owner: PdfPageFragment.SignatureDialog, parent: PdfDocumentFragment) {
        caseIndex = 2
        this.owner = owner
        this.parent = parent
    }

    constructor(owner: PdfPageFragment.TextFieldDialog, parent: PdfDocumentFragment) {
        caseIndex = 3
        this.owner = owner
        this.parent = parent
    }

    constructor(owner: ProfileFragment.PinDialogFragment, parent: ProfileViewModel) {
        caseIndex = 4
        this.owner = owner
        this.parent = parent
    }

    constructor(owner: SignedDocumentsFragment.PackageNameDialog, parent: SignedDocumentsViewModel) {
        caseIndex = 5
        this.owner = owner
        this.parent = parent
    }

    /**
     * The which argument is not consulted; every branch reads its input from the owner dialog or
     * its related objects instead.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (caseIndex) {
            0 -> {
                val owner = owner as DocumentsPagerFragment.PackageNameDialog
                val parent = parent as DocumentsPagerViewModel

                // A null editable text skips the save, leaving the stored package as it was.
                val packageName = DocumentsPagerFragment.PackageNameDialog.packageNameEditText.editableText?.toString()

                if (packageName != null) {
                    parent.signingProcessStateHolder.savePackage(packageName)
                }
            }
            1 -> {
                val owner = owner as OrganizationFragment.EnvironmentDialog
                val parent = parent as OrganizationFragment

                // Position 0 of the dialog's single-choice list selects the production values; any
                // other position, including -1 when nothing is checked, selects the development
                // values for all three settings below.
                val selectedPosition = (owner.dialog as AlertDialog).listView.checkedItemPosition
                val viewModel = parent.viewModel

                val baseUrlManager = viewModel.sessionManager
                val baseUrl = if (selectedPosition == 0) "https://prod.example/plgateway" else "https://dev.example/plgateway"
                // Each of the three settings is written under its own lock on the session manager,
                // so a reader synchronized on the same object never sees a half-written field, but
                // it can see the three settings between writes.
                synchronized(baseUrlManager) {
                    baseUrlManager.baseUrl = baseUrl
                }
                val authUrlManager = viewModel.sessionManager
                val authUrl = if (selectedPosition == 0) "https://prod.example/auth/realms/TENANT" else "https://dev.example/auth/realms/TENANT"
                synchronized(authUrlManager) {
                    authUrlManager.authUrl = authUrl
                }
                val environmentManager = viewModel.sessionManager
                val environment = if (selectedPosition == 0) OrganizationViewModel.BuildFlavor.PROD else OrganizationViewModel.BuildFlavor.DEV
                synchronized(environmentManager) {
                    environmentManager.environment = environment
                }

                // After the switch, a stored organization name is reloaded against the new
                // environment with online = false; a null or empty name skips the reload.
                val orgName = viewModel.sessionManager.getOrganization()

                if (!orgName.isNullOrEmpty()) {
                    viewModel.loadOrganization(orgName, online = false)
                }
            }
            2 -> {
                val owner = owner as PdfPageFragment.SignatureDialog
                val parent = parent as PdfDocumentFragment

                // Only PdfPageFragment instances showing the same page as the dialog get their
                // overlay redrawn, and for each match the parent fragment also invalidates that
                // page.
                val fragments = owner.parentFragmentManager.fragments
                fragments.forEach { f ->
                    if (f !is PdfPageFragment) {
                        return@forEach
                    }

                    if (f.pageNumber != owner.pageNumber) {
                        return@forEach
                    }

                    f.pdfOverlayView.invalidate()
                    parent.invalidatePage(owner.pageNumber)
                }

                // After the redraw, the view model recomputes whether saving and signing are
                // enabled and then the field states, in that order.
                val viewModel: PdfDocumentViewModel = owner.viewModel
                viewModel.updateSaveEnabled()
                viewModel.updateSignEnabled()
                viewModel.updateFieldStates()
            }
            3 -> {
                val owner = owner as PdfPageFragment.TextFieldDialog
                val parent = parent as PdfDocumentFragment

                owner.submitText(parent)
            }
            4 -> {
                val owner = owner as ProfileFragment.PinDialogFragment
                val parent = parent as ProfileViewModel

                val newPin = owner.pinEditText.editableText?.toString()

                if (newPin != null) {
                    // The session state is read once here and captured by the coroutine below, so
                    // a later change of state does not affect this PIN change.
                    val state = parent.userSession.state

                    // A state other than ExistingOrgUnitSession throws IllegalStateException on
                    // the click thread, and no coroutine is started.
                    if (!(state is ExistingOrgUnitSession)) {
                        error("Session is not online")
                    }

                    // SetPinCoroutine runs in the view model's scope, so it is cancelled along
                    // with the view model; the toast below is shown right after launch, without
                    // waiting for the coroutine.
                    parent.viewModelScope.launch {
                        val session = state as ExistingOrgUnitSession
                        SetPinCoroutine(parent, session, newPin).run()
                    }
                    Toast.makeText(owner.requireContext(), R.string.pin_changed, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val owner = owner as SignedDocumentsFragment.PackageNameDialog
                val parent = parent as SignedDocumentsViewModel

                // Same rule as case 0: a null editable text means nothing is saved.
                val packageName = owner.packageNameEditText.editableText?.toString()

                if (packageName != null) {
                    parent.signingProcessStateHolder.savePackage(packageName)
                }
            }
        }
    }
}
