/*
 * Shows the pending email notifications for a set of documents and lets the user add or edit them
 * in a dialog, remove them by swiping, and send them. On first creation the view model's
 * notifications are seeded from the documentList navigation argument. After that the fragment
 * observes the view model's notifications and send state, and hands its checkboxes and buttons to
 * listener objects that receive the fragment itself. The nested dialog fragments are shown as
 * children and reach this fragment through parentFragment, so they share its
 * NotificationListViewModel. The view binding exists only between onCreateView and onDestroyView.
 */
package pl.fenvidor.sign.pdfsigner.application.ui

import app.adapter.EmailNotificationAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.FragmentNotificationListBinding
import kotlin.math.abs
import kotlin.math.roundToInt
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.viewmodel.NotificationListViewModel
import pl.fenvidor.sign.pdfsigner.domain.notification.EmailNotification
import app.ui.BaseFragmentInjected
import app.ui.DialogClickHandler
import app.ui.DialogClickListener2
import app.ui.NotificationDialogShowListener
import app.ui.NotificationListCheckListener
import app.ui.NotificationListClickListener
import app.ui.NotificationListFragmentArgs
import app.ui.NotificationListObserver
import app.ui.NotificationSelectionHandler
import app.ui.NotificationToggleListener
import app.ui.ToastOnErrorProvider
import validation.EmailValidator
import java.util.Locale

/**
 * Dialogs nested below cast parentFragment to this class, so they must be shown through this
 * fragment's childFragmentManager or the cast throws ClassCastException.
 */
class NotificationListFragment : BaseFragmentInjected() {

    val viewModel: NotificationListViewModel by viewModels()
    private val args: NotificationListFragmentArgs by navArgs()
    lateinit var emailNotificationsAdapter: EmailNotificationAdapter
    lateinit var layout: View
    private var _binding: FragmentNotificationListBinding? = null
    /**
     * Reading binding after onDestroyView and before the next onCreateView throws
     * NullPointerException through the !! operator.
     */
    val binding get() = _binding!!
    lateinit var recyclerView: RecyclerView

    /**
     * Declared inner so it can reach the fragment's viewModel, binding and resources.
     */
    inner class SwipeToDeleteCallback : ItemTouchHelper.Callback() {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

        /**
         * No drag directions are allowed, and END is the only swipe direction, so onMove is never
         * meant to reorder items.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return makeMovementFlags(0, ItemTouchHelper.END)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The item is removed from the pending list at the swiped adapter position. The same
            // list is then assigned back to notificationsState so that its observers fire, and the
            // correctness confirmation is cleared so that the remaining list has to be confirmed
            // again.
            viewModel.pendingNotifications.removeAt(viewHolder.adapterPosition)
            viewModel.notificationsState.value = viewModel.pendingNotifications
            binding.emailCorrectnessCheckBox.isChecked = false
        }

        override fun onChildDraw(
            canvas: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            val itemView = viewHolder.itemView

            // The red background and icon are drawn only while the item is dragged towards
            // positive x; otherwise the default drawing happens alone.
            if (dX > 0) {
                val background = Paint().apply {
                    setARGB(255, 255, 0, 0) // red
                }

                canvas.drawRect(itemView.left.toFloat(), itemView.top.toFloat(), dX, itemView.bottom.toFloat(), background)

                val deleteDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_delete_36)

                deleteDrawable?.let {
                    val displayMetrics: DisplayMetrics = resources.displayMetrics
                    // Scales dp to pixels from the horizontal dpi over DENSITY_DEFAULT (160). For
                    // example, an xdpi of 320 gives 2, a margin of 32 px and a 48 px icon.
                    val dpi = displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT

                    val margin = (16 * dpi).roundToInt()
                    val drawableSize = (24 * dpi).roundToInt()

                    // Icon is vertically centred on the item
                    val centerY = (itemView.bottom + itemView.top) / 2
                    // With the numbers above, an item spanning top 100 to bottom 200 has centerY
                    // 150, so the icon covers 126 to 174 vertically and starts 32 px right of the
                    // item's left edge.
                    val iconLeft = itemView.left + margin
                    val iconTop = centerY - drawableSize / 2
                    val iconRight = itemView.left + margin + drawableSize
                    val iconBottom = centerY + drawableSize / 2

                    it.setBounds(iconLeft, iconTop, iconRight, iconBottom)

                    canvas.clipRect(itemView.left.toFloat(), itemView.top.toFloat(), dX, itemView.bottom.toFloat())

                    it.draw(canvas)
                }

                // The item fades as it is swiped. In a 1000 px wide item, dX 250 gives alpha 0.75,
                // and at or beyond the full width alpha stays 1.
                itemView.alpha = if (dX < itemView.width) 1 - abs(dX) / itemView.width else 1f
            }

            // The superclass call applies the actual translation of the item view by dX.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater
                .inflate(R.layout.fragment_notification_list, container, false).apply {
                    // The binding wraps the view being returned, so layout and binding.root refer
                    // to the same inflated view.
                    _binding = FragmentNotificationListBinding.bind(this)
                    layout = binding.root

                    emailNotificationsAdapter = EmailNotificationAdapter(requireContext(), NotificationSelectionHandler(this@NotificationListFragment))

                    recyclerView = binding.notificationsRecyclerView.apply {
                        adapter = emailNotificationsAdapter
                        layoutManager = LinearLayoutManager(requireActivity())
                    }

                    val swipeToDeleteCallback = SwipeToDeleteCallback()
                    val itemTouchhelper = ItemTouchHelper(swipeToDeleteCallback)
                    // Attaching the helper is what enables swipe-to-delete on the list.
                    itemTouchhelper.attachToRecyclerView(recyclerView)

                    viewModel.onSendFinished = ToastOnErrorProvider(this@NotificationListFragment)
                }.also {
                    val addEmailNotificationButton = it.findViewById<Button>(R.id.addEmailNotificationButton)
                    // Both buttons share NotificationListClickListener and differ only in the
                    // integer passed with the fragment.
                    binding.addEmailNotificationButton.setOnClickListener(NotificationListClickListener(this, 0))

                    // On recreation the view model keeps its own list, so the navigation arguments
                    // are applied only on first creation and do not overwrite edits.
                    if (savedInstanceState == null) {
                        viewModel.notifications = args.documentList.toList()
                    }

                    binding.doNotSendCheckBox.isVisible = false
                    // The toggle listener receives the add button, found through the inflated
                    // view, together with the fragment.
                    binding.doNotSendCheckBox.setOnCheckedChangeListener(NotificationToggleListener(this, addEmailNotificationButton))
                    binding.emailCorrectnessCheckBox.setOnCheckedChangeListener(NotificationListCheckListener(this))
                    binding.sendButton.setOnClickListener(NotificationListClickListener(this, 1))

                    // Back presses open the close warning instead of leaving. Because the callback
                    // is tied to viewLifecycleOwner, it is removed when the view is destroyed.
                    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                        CloseWarningDialogFragment().show(childFragmentManager, null)
                    }
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; the fragment instance can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are registered again for each new view.
        viewModel.notificationsState.observe(viewLifecycleOwner, NotificationListObserver(this, 0))
        viewModel.sendState.observe(viewLifecycleOwner, NotificationListObserver(this, 1))
    }

    companion object {
        const val CLASS_INIT = 0
    }

    fun updateSendButtonState() {
        // Sending is allowed when the user has either opted out of sending or confirmed that the
        // addresses are correct.
        binding.sendButton.isEnabled = binding.doNotSendCheckBox.isChecked || binding.emailCorrectnessCheckBox.isChecked
    }

    /**
     * When the framework recreates this fragment it uses the no-argument constructor, so the
     * defaults apply. Only position and validationEnabled are restored from the saved state.
     */
    class EmailNotificationDialogFragment(
            var position: Int = -1,
            val wayOfSending: EmailNotification.WayOfSending? = null,
            val email: String? = null
    ) : DialogFragment() {
        lateinit var notificationListFragment: NotificationListFragment
        lateinit var viewModel: NotificationListViewModel
        var validationEnabled = false
        private val validator = EmailValidator()
        lateinit var emailAddressEditText: EditText
        lateinit var wayOfSendingSpinner: Spinner

        companion object {
            const val DEFAULT_INT = 0
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Shares the parent's view model instead of creating its own.
            notificationListFragment = parentFragment as NotificationListFragment
            viewModel = notificationListFragment.viewModel

            // A saved position of -1 keeps the default meaning of no existing entry.
            savedInstanceState?.getInt("position", -1)?.let {
                position = it
            }

            savedInstanceState?.getBoolean("validation_enabled")?.let {
                validationEnabled = it
            }

            val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
            val inflater = requireActivity().layoutInflater

            val dialogView = inflater.inflate(R.layout.layout_notification_editor, null)

            wayOfSendingSpinner = dialogView.findViewById<Spinner>(R.id.wayOfSendingSpinner)!!
            emailAddressEditText = dialogView.findViewById<EditText>(R.id.emailAddressEditText)!!

            val context = requireContext()
            // One label is built per enum value in declaration order, so a label's index equals
            // the spinner position.
            val wayOfSendingLabels = EmailNotification.WayOfSending.values().map { NotificationListViewModel.WayOfSendingLabel(context, it) }

            val wayOfSendingAdapter = ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_spinner_item,
                    wayOfSendingLabels
            ).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }

            wayOfSendingSpinner.adapter = wayOfSendingAdapter

            wayOfSending?.let {
                // Every enum value has a label, so indexOf finds the given value.
                val selectionIndex = wayOfSendingLabels.map { it.wayOfSending }.indexOf(wayOfSending)
                wayOfSendingSpinner.setSelection(selectionIndex)
            }

            email?.let {
                emailAddressEditText.setText(email)
            }

            // The watcher is added only after validation has been switched on. Restoring the flag
            // re-adds it after recreation, so errors keep showing.
            if (validationEnabled) {
                addEmailTextWatcher()
            }

            val dialog = dialogBuilder.run {
                setTitle(getString(R.string.email_notification_title))
                setView(dialogView)
                // OK gets no click listener here. Its handling comes from
                // NotificationDialogShowListener, which receives this fragment and the dialog when
                // it is shown.
                setPositiveButton("OK", null)
                setNegativeButton(getString(R.string.cancel), null)
                create()
            }

            // Touching outside must not discard the entered address.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnShowListener(NotificationDialogShowListener(this, dialog))

            return dialog
        }

        fun isEmailValid(): Boolean {
            val email = emailAddressEditText.text.toString()

            // Length limit, then the lower-cased address is matched against the address pattern
            return email.length <= 254 &&
                    Regex("\\A[a-z0-9!#\$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#\$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\z")
                            .matches(email.lowercase(Locale.ROOT))
        }

        /**
         * Validates at once so that the current text shows its error state, and then again after
         * every edit.
         */
        fun addEmailTextWatcher() {
            emailAddressEditText.addTextChangedListener(EmailTextWatcher {
                validateEmailInput()
            })

            validateEmailInput()
        }

        fun validateEmailInput() {
            if (isEmailValid()) {
                emailAddressEditText.error = null
            } else {
                emailAddressEditText.error = getString(R.string.mail_is_invalid)
            }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)

            // Keys match the ones read back in onCreateDialog.
            outState.putInt("position", position)
            outState.putBoolean("validation_enabled", validationEnabled)
        }

        /**
         * Only afterTextChanged is forwarded; the other callbacks do nothing.
         */
        internal class EmailTextWatcher(private val textChangedCallback: () -> Unit) : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                textChangedCallback()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        }

    }

    /**
     * A progress dialog with a single interrupt button, shown while notifications are being sent.
     */
    class SendingProgressDialogFragment : DialogFragment() {

        companion object {
            const val DEFAULT_INT = 0
            const val INITIAL_VALUE = 0
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val progressBarLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)

            val viewModel = (parentFragment as NotificationListFragment).viewModel
            val progressView = ProgressBar(context).apply {
                layoutParams = progressBarLayoutParams
            }

            val dialogBuilder = MaterialAlertDialogBuilder(requireActivity()).apply {
                setTitle(R.string.sending_title)
                setMessage(R.string.sending_package_message)
                setView(progressView)
                setPositiveButton(R.string.interrupt_button, DialogClickListener2.NOTIFICATION_CLICK_LISTENER)
            }

            val dialog = dialogBuilder.create()

            // isCancelable blocks dismissal by back press at the fragment level, and the dialog
            // flag blocks outside touches, so only code or the button can close the dialog.
            isCancelable = false
            dialog.setCanceledOnTouchOutside(false)
            // Unlike the editor dialog, this show listener receives the view model rather than the
            // fragment.
            dialog.setOnShowListener(NotificationDialogShowListener(viewModel, dialog))

            return dialog
        }

    }

    class CloseWarningDialogFragment : DialogFragment() {

        companion object {
            const val DEFAULT_INT = 0
        }

        override fun onCreateDialog(savedInstanceState: Bundle?) = MaterialAlertDialogBuilder(requireActivity()).run {
            setTitle(R.string.warning_title)
            setMessage(R.string.notification_close_warning_message)
            setNegativeButton(R.string.no, null)
            // No only dismisses; the Yes handling receives this fragment.
            setPositiveButton(R.string.yes, DialogClickHandler(this@CloseWarningDialogFragment))
            create()
        }

    }

    class ErrorDialogFragment : DialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?) = MaterialAlertDialogBuilder(requireActivity()).run {
            setTitle(getString(R.string.error_title))
            setMessage(getString(R.string.file_system_error_message))
            setNegativeButton(R.string.ok, null)
            create()
        }

        /**
         * Any dismissal, whether by OK or otherwise, pops the parent's navigation back stack. This
         * relies on the parent's layout having been initialized in onCreateView.
         */
        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)

            (parentFragment as NotificationListFragment).layout.findNavController().popBackStack()
        }

    }

}
