/*
 * Handles clicks on the unsaved documents dialog. A kind of 0 opens the package name dialog; any
 * other kind ends the signing process, clears both sign-in flags and closes the activity.
 */
package app.ui

import android.content.DialogInterface
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment

/** Handles the buttons of the unsaved documents dialog; [kind] 0 asks for a package name, otherwise the app closes. */
class DocumentsPagerClickListener(
    val owner: DocumentsPagerFragment.UnsavedDocumentsDialog,
    val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val dialogFragment = owner
                // The new dialog is attached to the parent's childFragmentManager, so it sits
                // under DocumentsPagerFragment like the dialog that opened it.
                DocumentsPagerFragment.PackageNameDialog().show(dialogFragment.requireParentFragment().childFragmentManager, null)
            }

            else -> {
                val dialogFragment = owner
                val parent = dialogFragment.parentFragment
                val fragment = parent as DocumentsPagerFragment
                // The signing process is finished before the sign-in flags are cleared and the
                // activity closes.
                fragment.viewModel.signingProcessStateHolder.finishSafelySigningProcess(true)
                val authorizationHelper = fragment.viewModel.authorizationHelper
                val signInAgainRequired = authorizationHelper.signInAgainRequired
                val value: Boolean = false
                signInAgainRequired.value = value
                authorizationHelper.signedInState.value = value
                dialogFragment.requireActivity().finish()
            }
        }
    }
}
