/*
 * Runs the organization screen: it binds the views, hides the host action bar, and wires the menu
 * and the two buttons to their handlers. In onViewCreated it observes the view model's LiveData
 * with the view lifecycle and fills the view model's callback slots with lambdas that show the
 * nested dialogs and toasts, navigate, or start UpdateActivity. Only after the slots are filled
 * does it either ask for an organization or load the stored one, because loading can fire those
 * callbacks. The nested dialogs are shown through childFragmentManager, so each can reach this
 * fragment's view model through parentFragment. saveOrganization persists a new organization and
 * then restarts the host activity.
 */
package pl.fenvidor.sign.pdfsigner.application.ui

import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication
import app.coroutines.Dismissed
import app.coroutines.IdleState
import app.coroutines.MultipleUnitsState
import app.coroutines.NoUnitsState
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel.UpdateStatus
import app.ui.DialogClickHandler
import app.ui.DialogClickHandler2
import app.ui.DialogClickListener
import app.ui.LogoutDialogClickListener
import app.ui.OrganizationDialogClickListener
import app.ui.OrganizationClickListener
import app.ui.OrganizationResultObserver
import app.ui.OrganizationEditorActionListener
import app.ui.OrganizationFragmentBase
import app.ui.ToastHelper.showToast
import app.util.DialogStyler.applyStyle as configureDialog
import databinding.ListItemPackageBinding

class OrganizationFragment : OrganizationFragmentBase() {
    companion object {
        /** Read by OrganizationCallback as this fragment's class marker. */
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Scoped to this fragment, so the nested dialogs share this instance by casting parentFragment
     * instead of creating their own.
     */
    val viewModel: OrganizationViewModel by viewModels()

    /**
     * Registered as a property initializer because the result API must be registered before the
     * fragment starts; its launch is later handed to viewModel.intentCallback.
     */
    private val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ::signInResultObserver
    )

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws, so view callbacks must not run after the view is gone.
     */
    private var _binding: ListItemPackageBinding? = null
    val binding get() = _binding!!

    private lateinit var layout: View
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_organization, container, false)
        // binding.root is rootView itself, so layout and the returned view are the inflated
        // fragment_organization tree.
        _binding = ListItemPackageBinding.bind(rootView)
        this.layout = binding.root

        val activity = requireActivity()
        // The action bar is hidden and the view model gets the activity's lifecycle scope only
        // under MainActivity; any other host leaves viewModel.coroutineScope untouched.
        if (activity is MainActivity) {
            activity.supportActionBar?.hide()
            viewModel.coroutineScope = activity.lifecycle.coroutineScope
        }

        binding.toolbar.inflateMenu(R.menu.organization)
        // Reports the click as handled only for menu_environment, so other items fall through to
        // default handling.
        binding.toolbar.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener onMenuClickHandler(it.itemId)
        }

        // With no focus and no key listener the field only displays the organization; it is
        // changed through OrganizationInputDialog instead.
        binding.organizationEditText.isFocusable = false
        binding.organizationEditText.keyListener = null

        binding.signInButton.setOnClickListener {
            onSignInRequest()
        }
        binding.continueWorkOfflineButton.setOnClickListener {
            onContinueWorkOfflineRequest()
        }

        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so nothing holds the destroyed view; a new one is bound on the next
        // onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every observer is tied to viewLifecycleOwner, so it stops with the view and is
        // registered again each time the view is recreated.
        viewModel.authInfo.observe(
            viewLifecycleOwner
        ) {
            onAuthInfoReceived(it)
        }
        viewModel.loadingState.observe(viewLifecycleOwner, ::onLoadingState)
        viewModel.unitsState.observe(viewLifecycleOwner, ::onUnitsState)
        viewModel.updateState.observe(viewLifecycleOwner, ::onUpdateState)
        viewModel.dialogState.observe(viewLifecycleOwner, ::onDialogState)
        viewModel.toastState.observe(viewLifecycleOwner, ::onToastState)
        viewModel.organizationLiveData.observe(viewLifecycleOwner, OrganizationResultObserver(this, 2))
        viewModel.signingLiveData.observe(viewLifecycleOwner, OrganizationResultObserver(this, 4))
        viewModel.loadingLiveData.observe(viewLifecycleOwner, OrganizationResultObserver(this, 4))
        viewModel.settingsLiveData.observe(viewLifecycleOwner, OrganizationResultObserver(this, 5))
        // The emitted value is ignored; each settings emission just asks the view model to
        // re-evaluate updateAllowed.
        viewModel.settingsLive.observe(viewLifecycleOwner) { viewModel.updateAllowed() }
        viewModel.authorizedLiveData.observe(viewLifecycleOwner, OrganizationResultObserver(this, 6))
        viewModel.displayInfo.observe(viewLifecycleOwner, OrganizationResultObserver(this, 1))

        requireActivity().invalidateOptionsMenu()

        // These lambdas capture the current fragment and are reassigned on every onViewCreated, so
        // after recreation the view model calls into the new view.
        this.viewModel.apply {
            intentCallback = signInLauncher::launch
            organizationInputDialogRequester = {
                OrganizationInputDialog().show(childFragmentManager, null)
            }
            // Dismissed does nothing; MultipleUnitsState opens the unit picker, IdleState shows
            // the network error, NoUnitsState the rights message, and any other state is ignored.
            viewStateCallback = {
                if (it !is Dismissed) {
                    if (it is MultipleUnitsState) {
                        OrganizationUnitDialog().show(childFragmentManager, null)
                    } else if (it is IdleState) {
                        showToast(this@OrganizationFragment, R.string.network_error_message, requireContext(), Toast.LENGTH_LONG)
                    } else if (it is NoUnitsState) {
                        showToast(this@OrganizationFragment, R.string.insufficient_rights_message, requireContext(), Toast.LENGTH_LONG)
                    }
                }
            }
            organizationLoadingFailureNotifier = {
                showToast(this@OrganizationFragment, R.string.network_error_message, requireContext(), Toast.LENGTH_LONG)
            }
            onConfigFailedCallback = {
                showToast(this@OrganizationFragment, R.string.network_error_message, requireContext(), Toast.LENGTH_LONG)
            }
            // Uses navController, which is assigned below before loadOrganization runs; calling
            // this earlier would hit an uninitialized lateinit.
            callback = {
                val action =
                    OrganizationFragmentDirections.actionOrganizationFragmentToDocumentsPagerFragment()
                navController.navigate(action)
            }
            // The when covers all three UpdateStatus values, each opening its own dialog in
            // childFragmentManager.
            updateStateCallback = { updateStatus ->
                when (updateStatus) {
                    UpdateStatus.NO_UPDATE_AVAILABLE -> NoUpdateDialog().show(childFragmentManager, null)
                    UpdateStatus.UPDATE_OBLIGATORY -> MandatoryUpdateDialog().show(childFragmentManager, null)
                    UpdateStatus.UPDATE_OPTIONAL -> OptionalUpdateDialog().show(childFragmentManager, null)
                }
            }
            // The host activity is finished first, then UpdateActivity starts with the received
            // data under the "file_binary_data" extra.
            binaryDirectInstallHandler = {
                requireActivity().finish()
                val intent = Intent(requireContext(), UpdateActivity::class.java).apply {
                    putExtra("file_binary_data", it)
                }
                startActivity(intent)
            }
            onInitFailedCallback = {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.load_organization_authorization_info_error),
                    Toast.LENGTH_LONG
                ).show()
            }
            failedSignInNotifier = {
                Toast.makeText(requireContext(), getString(R.string.invalid_login_or_pin), Toast.LENGTH_SHORT).show()
            }
        }

        navController = Navigation.findNavController(layout)

        // A null or empty stored organization opens the input dialog; otherwise loading starts
        // right away with false as its second argument.
        val organization = viewModel.sessionManager.organization
        if (organization.isNullOrEmpty()) {
            viewModel.organizationInputDialogRequester?.invoke()
        } else {
            viewModel.loadOrganization(organization, false)
        }
    }

    private fun signInResultObserver(activityResult: ActivityResult) {
        // A new observer is built for each result, with the integer 0 passed alongside this
        // fragment.
        OrganizationResultObserver(this, 0).onActivityResult(activityResult)
    }

    private fun onMenuClickHandler(itemId: Int): Boolean {
        if (itemId == R.id.menu_environment) {
            onEnvironmentsRequest()
            return true
        }

        return false
    }

    private fun onSignInRequest() {
        // A new listener is built on each click; the sign-in and offline buttons differ only in
        // the integer passed, 0 and 1.
        OrganizationClickListener(this, 0).onClick(binding.signInButton)
    }

    private fun onContinueWorkOfflineRequest() {
        OrganizationClickListener(this, 1).onClick(binding.continueWorkOfflineButton)
    }

    /**
     * The text is always updated, but the button is changed only when authorized; an unauthorized
     * value leaves it as it was.
     */
    private fun onAuthInfoReceived(authInfo: OrganizationViewModel.AuthInfo) {
        binding.organizationEditText.setText(authInfo.organization)
        if (authInfo.isAuthorized) {
            binding.signInButton.isEnabled = false
            binding.signInButton.text = getString(R.string.authenticated)
        }
    }

    private fun onLoadingState(isLoading: Boolean) {
        // Because this sets the state directly, a later false value re-enables signInButton even
        // after onAuthInfoReceived disabled it.
        binding.signInButton.isEnabled = !isLoading
        binding.continueWorkOfflineButton.isEnabled = !isLoading
    }

    private fun onUnitsState(state: Any?) {}

    private fun onUpdateState(state: Any?) {}

    private fun onDialogState(state: Any?) {}

    private fun onToastState(state: Any?) {}

    /**
     * Trimming happens after the prefix test, so " iplA " becomes "IPLA" while "iplA " stays
     * "iplA"; Locale.ROOT keeps the upper-casing independent of device language, and null stays
     * null throughout.
     */
    fun saveOrganization(newOrganization: String?) {
        // Organizations starting with "ipl" keep their case, all others are stored upper-cased
        val organization = if (newOrganization != null && newOrganization.startsWith("ipl")) {
            newOrganization.trim()
        } else {
            newOrganization?.uppercase(Locale.ROOT)?.trim()
        }
        viewModel.getApplication<PdfSignerApplication>().updateOrganization(organization)
        // apply() writes the preference in the background, and the LiveData assignment uses
        // setValue, so this method must run on the main thread.
        viewModel.prefs.edit().putString("organization", organization).apply()
        viewModel.organizationLiveData.value = organization

        // The activity is restarted from its own intent so the new organization takes effect; if
        // the fragment is detached, the value is saved but no restart happens.
        val activity = activity
        if (activity != null) {
            activity.finish()
            startActivity(activity.intent)
        }
    }

    private fun onEnvironmentsRequest() {
        EnvironmentDialog().show(childFragmentManager, null)
    }

    /**
     * initialOrganization defaults to null so the system can recreate the dialog with no
     * arguments; after recreation the text comes from the saved state instead.
     */
    class OrganizationInputDialog(private val initialOrganization: String? = null) : BaseInjectedFragment() {
        companion object {
            /** Read by the click handlers as this dialog's class marker. */
            const val DEFAULT_FLAGS = 0
        }

        lateinit var organizationEditText: EditText

        /**
         * The dialog is built only while an activity is attached; without one, creation throws
         * IllegalStateException.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val activity = activity
            var alertDialog: AlertDialog? = null

            if (activity != null) {
                val layoutInflater = activity.layoutInflater
                val dialogView = layoutInflater.inflate(R.layout.layout_organization, null)
                organizationEditText = dialogView.findViewById(R.id.organizationEditText)

                // Saved text takes precedence over initialOrganization, so a rotation keeps what
                // the user typed.
                if (savedInstanceState != null) {
                    organizationEditText.setText(savedInstanceState.getString("organization"))
                } else {
                    organizationEditText.setText(initialOrganization)
                }

                organizationEditText.inputType = InputType.TYPE_CLASS_TEXT
                // Together with the editor action listener, this lets the keyboard's Done key act
                // on the entry instead of only the OK button.
                organizationEditText.imeOptions = EditorInfo.IME_ACTION_DONE
                organizationEditText.setOnEditorActionListener(OrganizationEditorActionListener(this))
                organizationEditText.requestFocus()

                val dialogBuilder = MaterialAlertDialogBuilder(activity)
                dialogBuilder.setTitle(getString(R.string.organization))
                dialogBuilder.setView(dialogView)
                dialogBuilder.setPositiveButton(R.string.ok, DialogClickHandler(this))

                alertDialog = dialogBuilder.create()
            }

            return alertDialog ?: throw IllegalStateException("Activity cannot be null")
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)

            // organizationEditText is a lateinit set only in onCreateDialog, so this relies on the
            // dialog having been created first.
            outState.putString("organization", organizationEditText.text.toString())
        }
    }

    class OrganizationUnitDialog : DialogFragment() {
        companion object {
            /** Read by the click handlers as this dialog's class marker. */
            const val DEFAULT_FLAGS = 0
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
            dialogBuilder.setTitle(getString(R.string.organizational_unit))
            dialogBuilder.setPositiveButton(R.string.ok, DialogClickHandler(this))

            (parentFragment as? OrganizationFragment)?.let {
                val items = it.viewModel.orgUnitsLive.value?.map { u -> u.title ?: u.name }?.toTypedArray()
                // Index 0 starts selected and the listener is null, so the choice stays in the
                // dialog's list until the OK handler reads it.
                dialogBuilder.setSingleChoiceItems(items, 0, null)
            }

            return dialogBuilder.create()
        }
    }

    class OfflineSignInDialog : DialogFragment() {
        companion object {
            /** Read by the click handlers as this dialog's class marker. */
            const val DEFAULT_FLAGS = 0
            const val DEFAULT_CODE = 0
        }

        lateinit var viewModel: OrganizationViewModel

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The cast throws if the dialog is shown by any other parent; viewModel must be set
            // here because onCancel reads it.
            viewModel = (parentFragment as OrganizationFragment).viewModel

            val dialogView = layoutInflater.inflate(R.layout.layout_login, null)

            val loginEditText = dialogView.findViewById<EditText>(R.id.loginEditText)
            // The stored login is filled in only on first creation, so a recreated dialog does not
            // overwrite the restored field.
            if (savedInstanceState == null) {
                viewModel.sessionManager.login?.let {
                    loginEditText.setText(it)
                }
            }

            val pinEditText = dialogView.findViewById<EditText>(R.id.pinEditText)

            val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
            dialogBuilder.setTitle(getString(R.string.offline_sign_in))
            dialogBuilder.setView(dialogView)
            dialogBuilder.setPositiveButton(
                R.string.ok, DialogClickListener(this@OfflineSignInDialog, loginEditText, pinEditText)
            )
            dialogBuilder.setNegativeButton(R.string.cancel, DialogClickHandler(this@OfflineSignInDialog))

            val dialog = dialogBuilder.create()
            configureDialog(dialog)

            return dialog
        }

        /**
         * A back press or outside tap clears the sign-in state before refreshing, so the refresh
         * sees the cleared state.
         */
        override fun onCancel(dialog: DialogInterface) {
            viewModel.apply {
                clearSignInState()
                refreshState()
            }
        }
    }

    class OptionalUpdateDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
            dialogBuilder.setTitle(getString(R.string.update_title))
            dialogBuilder.setMessage(getString(R.string.optional_update_question))
            // Both buttons use the same listener type with this dialog, told apart by the integers
            // 0 and 1.
            dialogBuilder.setPositiveButton(R.string.ok, OrganizationDialogClickListener(this, 0))
            dialogBuilder.setNegativeButton(R.string.cancel, OrganizationDialogClickListener(this, 1))

            return dialogBuilder.create()
        }
    }

    class MandatoryUpdateDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
            dialogBuilder.setTitle(getString(R.string.update_title))
            dialogBuilder.setMessage(R.string.obligatory_update_message)
            // As with the optional update, OK and Cancel share one listener type, passed 0 and 1
            // respectively.
            dialogBuilder.setPositiveButton(R.string.ok, LogoutDialogClickListener(this, 0))
            dialogBuilder.setNegativeButton(R.string.cancel, LogoutDialogClickListener(this, 1))

            return dialogBuilder.create()
        }
    }

    class NoUpdateDialog : DialogFragment() {
        companion object {
            /** Read by the click handlers as this dialog's class marker. */
            const val DEFAULT_FLAGS = 0
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
            dialogBuilder.setTitle(getString(R.string.update_title))
            dialogBuilder.setMessage(R.string.update_not_available_message)
            // OK is the only button, handled by the generic DialogClickHandler with this dialog.
            dialogBuilder.setPositiveButton(R.string.ok, DialogClickHandler(this))

            return dialogBuilder.create()
        }
    }

    class EnvironmentDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The cast throws unless this dialog was shown from OrganizationFragment; the fragment
            // is also passed to the OK handler.
            val fragment = parentFragment as OrganizationFragment

            val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
            dialogBuilder.setTitle(getString(R.string.deployment_environment))
            dialogBuilder.setPositiveButton(R.string.ok, DialogClickHandler2(this, fragment))

            val application = fragment.viewModel.getApplication<Application>()
            // The item order, production then development, must match the indices that
            // selectedIndex returns, because that value becomes the checked item.
            val items = arrayOf<CharSequence>(
                application.getString(R.string.prod_environment), application.getString(R.string.dev_environment)
            )
            val currentBuildFlavor = fragment.viewModel.sessionManager.environment
            val checkedItem = currentBuildFlavor.selectedIndex
            dialogBuilder.setSingleChoiceItems(items, checkedItem, null)

            return dialogBuilder.create()
        }
    }
}
