/*
 * Builds the signed-in user's profile screen. It inflates the layout, looks up each child view and
 * wraps them in a ProfileBinding, then fills name, email, organization and the biometric checkbox
 * from the view model's session and shows some options only under certain conditions. The nested
 * dialog fragments reach the same ProfileViewModel through parentFragment, so they must be shown
 * as children of a ProfileFragment. The binding is set in onCreateView and cleared in
 * onDestroyView, and the org unit title is observed only for the lifetime of the view.
 */
package pl.fenvidor.sign.pdfsigner.application.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.session.ExistingOrgUnitSession
import app.ui.DialogClickListener2.PROFILE_CLICK_LISTENER as CancelClickListener
import app.ui.DialogClickHandler
import app.ui.HiltProfileFragment
import app.ui.DialogClickHandler2 as PinConfirmClickListener
import app.ui.ProfileClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.ProfileBinding
import app.util.DialogStyler.onTextChanged as addTextChangedListener
import app.util.ensureWindowSize as applyDialogStyle
import observer.OrgUnitTitleObserver
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.viewmodel.ProfileViewModel

class ProfileFragment : HiltProfileFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView; other code can read it but only this
     * class can assign it.
     */
    var binding: ProfileBinding? = null
        private set

    /**
     * Scoped to this fragment, so every nested dialog that casts parentFragment gets this same
     * instance.
     */
    val viewModel: ProfileViewModel by viewModels()

    class PinDialogFragment : DialogFragment() {
        companion object {
            const val DEFAULT_INDEX = 0
            /** Read by DialogClickListener2 as this dialog's class marker. */
            const val INITIAL_VALUE = 0
        }

        // Assigned in onCreateDialog; onStart reads it and relies on the dialog being created
        // before the fragment starts.
        lateinit var pinEditText: EditText

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The cast throws if this dialog has no parent fragment or the parent is not a
            // ProfileFragment.
            val viewModel: ProfileViewModel = (parentFragment as ProfileFragment).viewModel

            // Inflated with no parent because the AlertDialog attaches the view itself through
            // setView.
            val view: View = layoutInflater.inflate(R.layout.layout_pin, null)
            pinEditText = view.findViewById(R.id.pinEditText)

            val builder: AlertDialog.Builder = MaterialAlertDialogBuilder(requireContext())
            with(builder) {
                setTitle(getString(R.string.pin_title))
                setView(view)
                setPositiveButton(R.string.ok, PinConfirmClickListener(this@PinDialogFragment, viewModel))
                setNegativeButton(R.string.cancel, CancelClickListener)
            }

            val alertDialog: AlertDialog = builder.create()
            with(alertDialog) {
                applyDialogStyle()
                // Runs on every edit and enables OK only at four or more characters: "123"
                // disables it, "1234" enables it, and null text counts as length 0.
                addTextChangedListener(pinEditText) { text ->
                    getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = (text?.length ?: 0) >= 4
                }
                pinEditText.requestFocus()
            }

            return alertDialog
        }

        override fun onStart() {
            super.onStart()

            val viewModel: ProfileViewModel = (parentFragment as ProfileFragment).viewModel

            val alertDialog: AlertDialog = dialog as AlertDialog
            with(alertDialog) {
                val positiveButton: Button = getButton(AlertDialog.BUTTON_POSITIVE)
                // Sets the initial state of OK, since the AlertDialog's buttons can be read only
                // once super.onStart has shown the dialog; restored text of five characters
                // enables it, empty text disables it.
                positiveButton.isEnabled = (pinEditText.text?.length ?: 0) >= 4
            }
        }

    }

    class OrgUnitDialogFragment : DialogFragment() {
        companion object {
            const val DEFAULT_INDEX = 0
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder: AlertDialog.Builder = MaterialAlertDialogBuilder(requireContext())
            builder.setTitle(getString(R.string.organizational_unit))
            builder.setPositiveButton(R.string.ok, DialogClickHandler(this))

            val viewModel: ProfileViewModel = (parentFragment as ProfileFragment).viewModel

            // Each entry shows the unit's title, or its id when the title is null; the list order
            // matches session orgUnits, so indexes line up with the selection below.
            val orgUnits: Array<String> = viewModel.userSession.requireSignedIn().orgUnits
                .map { orgUnit -> orgUnit.orgUnitTitle ?: orgUnit.orgUnitId }.toTypedArray()
            // Position of the current orgUnitId in the session's unit list; if it is absent,
            // indexOf gives -1 and no item starts checked.
            val selectedOrgUnit: Int = viewModel.userSession.requireSignedIn().run {
                this.orgUnits.map { orgUnit -> orgUnit.orgUnitId }.indexOf(orgUnitId)
            }
            // With a null listener, a tap only moves the check mark; nothing is reported until the
            // positive button's handler runs.
            builder.setSingleChoiceItems(orgUnits, selectedOrgUnit, null)

            val alertDialog: AlertDialog = builder.create()

            with(alertDialog) {
                applyDialogStyle()
            }

            return alertDialog
        }
    }

    class SignOutWarningDialogFragment : DialogFragment() {
        companion object {
            const val DEFAULT_INDEX = 0
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder: AlertDialog.Builder = MaterialAlertDialogBuilder(requireContext())
            with(builder) {
                setTitle(getString(R.string.warning_title))
                setMessage(getString(R.string.sign_out_but_signing_in_progress))
                // Only "yes" is handled; "no" has a null listener, so it just dismisses the
                // dialog.
                setPositiveButton(R.string.yes, DialogClickHandler(this@SignOutWarningDialogFragment))
                setNegativeButton(R.string.no, null)
            }

            val alertDialog: AlertDialog = builder.create()
            with(alertDialog) {
                applyDialogStyle()
            }

            return alertDialog
        }
    }

    class ChangeOrgUnitWarningDialogFragment : DialogFragment() {
        companion object {
            const val DEFAULT_INDEX = 0
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder: AlertDialog.Builder = MaterialAlertDialogBuilder(requireContext())
            with(builder) {
                setTitle(getString(R.string.warning_title))
                setMessage(getString(R.string.change_org_unit_but_signing_in_progress))
                // Same pattern as the sign-out warning: "yes" goes to the handler and "no" only
                // dismisses.
                setPositiveButton(R.string.yes, DialogClickHandler(this@ChangeOrgUnitWarningDialogFragment))
                setNegativeButton(R.string.no, null)
            }

            val alertDialog: AlertDialog = builder.create()
            with(alertDialog) {
                applyDialogStyle()
            }

            return alertDialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.fragment_profile, container, false)

        // Looks up a direct child of the inflated layout and fails when the layout lacks it
        fun <T : View> requireChildView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val allowNotBiometricSigningCheckBox: CheckBox = requireChildView(R.id.allowNotBiometricSigningCheckBox)
        val changeOrgUnitTextView: TextView = requireChildView(R.id.changeOrgUnitTextView)
        val changePinTextView: TextView = requireChildView(R.id.changePinTextView)
        val circleImageView: ImageView = requireChildView(R.id.circleImageView)
        // The inflated root must be a ConstraintLayout, or this cast throws.
        val rootLayout: ConstraintLayout = view as ConstraintLayout
        val emailTextView: TextView = requireChildView(R.id.emailTextView)
        val imageView4: ImageView = requireChildView(R.id.imageView4)
        val orgUnitLabelTextView: TextView = requireChildView(R.id.orgUnitLabelTextView)
        val orgUnitTextView: TextView = requireChildView(R.id.orgUnitTextView)
        val organizationLabelTextView: TextView = requireChildView(R.id.organizationLabelTextView)
        val organizationTextView: TextView = requireChildView(R.id.organizationTextView)
        val signOutTextView: TextView = requireChildView(R.id.signOutTextView)
        val userNameTextView: TextView = requireChildView(R.id.userNameTextView)

        // Built by hand from the views looked up above, so a missing view fails before any
        // listener is attached.
        binding = ProfileBinding(
            rootLayout, allowNotBiometricSigningCheckBox, changeOrgUnitTextView, changePinTextView, circleImageView,
            rootLayout, emailTextView, imageView4, orgUnitLabelTextView, orgUnitTextView, organizationLabelTextView,
            organizationTextView, signOutTextView, userNameTextView
        )

        with(binding!!) {
            with(userNameTextView) {
                // Reads the name while holding the signed-in object's monitor, the same lock used
                // for email and offline below.
                val signedInName: String = viewModel.userSession.requireSignedIn().run { synchronized(this) { name } }
                text = signedInName
            }
            with(emailTextView) {
                val signedInEmail: String = viewModel.userSession.requireSignedIn()
                    .run { synchronized(this) { email } }
                text = signedInEmail
            }
            with(organizationTextView) {
                text = viewModel.userSession.organization
            }
            with(changeOrgUnitTextView) {
                // Shown only when there is more than one unit to switch to: with a single unit the
                // option is hidden.
                isVisible = viewModel.userSession.requireSignedIn().orgUnits.size > 1
                // Each clickable view passes a different index to ProfileClickListener: 0 here, 1
                // for PIN, 2 for the checkbox and 3 for sign-out.
                setOnClickListener(ProfileClickListener(this@ProfileFragment, 0))
            }
            with(changePinTextView) {
                // Visible only when the session state is an ExistingOrgUnitSession and offline
                // mode is enabled in settings; either condition failing hides it.
                isVisible = viewModel.userSession.run { state is ExistingOrgUnitSession && settings.offlineModeEnabled }
                setOnClickListener(ProfileClickListener(this@ProfileFragment, 1))
            }
            with(allowNotBiometricSigningCheckBox) {
                val allowed: Boolean = viewModel.userSession.requireSignedIn()
                    .run { synchronized(this) { offline } }
                // The checkbox state comes from the signed-in offline flag, while its visibility
                // is set separately from settings below.
                isChecked = allowed
            }
            with(allowNotBiometricSigningCheckBox) {
                isVisible = viewModel.userSession.settings.allowForcingBiometricSignatureToBeTurnedOff
                setOnClickListener(ProfileClickListener(this@ProfileFragment, 2))
            }
            with(signOutTextView) {
                setOnClickListener(ProfileClickListener(this@ProfileFragment, 3))
            }
        }

        // This is the same view inflated above, since the binding root is rootLayout.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel: ProfileViewModel = this.viewModel

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed,
        // matching the binding's lifetime.
        viewModel.orgUnitTitle.observe(viewLifecycleOwner, OrgUnitTitleObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance can outlive its view, so dropping the binding releases the
        // destroyed views; readers must handle null from here on.
        binding = null
    }
}
