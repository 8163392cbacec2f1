/*
 * Lists the documents of the current signing session and lets the user open them, swipe them away,
 * or finish, save, rename or cancel the package from the options menu. The fragment registers
 * itself as the listener on the shared SigningProcessStateHolder. It observes three view-model
 * values through DocumentListObserver and attaches a swipe callback that cancels the swiped
 * document. Menu actions read and reset that holder: finishing navigates with every document
 * description, while saving either resets the holder to idle or asks for a name first. Two nested
 * dialogs handle naming and cancelling the package; the naming dialog reaches the view model
 * through its parent fragment.
 */
package app.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DocumentsAdapter
import app.recycler.SwipeCallback
import app.signing.IdleSigningState
import app.signing.SigningProcessState as SigningInProgressState
import app.signing.SigningProcessStateHolder
import app.util.ensureWindowSize
import app.util.onTextChanged
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.service.document.data.DocumentGoal
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment
import pl.fenvidor.sign.pdfsigner.application.viewmodel.SignedDocumentsViewModel
import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable
import pl.fenvidor.sign.pdfsigner.databinding.FragmentSignedDocumentsBinding

class SignedDocumentsFragment : HiltGenericFragment(), SigningProcessStateHolder.DocumentChangeListener {
    /**
     * These four fields are assigned in onCreateView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSignedDocumentsBinding
    lateinit var navController: NavController
    lateinit var documentsRecyclerView: RecyclerView
    lateinit var documentListAdapter: DocumentsAdapter
    val signedDocumentsViewModel: SignedDocumentsViewModel by viewModels()

    override fun S(savedInstanceState: Bundle?) {
        super.S(savedInstanceState)
        y0(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.documents, menu)
    }

    /**
     * The result is false for every item, handled or not.
     */
    override fun Z(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_finish_signing_documents -> {
                // This item is shown only when canFinishSigning() holds, as set in the menu
                // preparation below.
                val documentSet = signedDocumentsViewModel.signingProcessStateHolder.requireSigningInProgress().documentDescriptions().values
                val action = DocumentsPagerFragmentDirections.actionToNotificationListFragment(documentSet.toTypedArray<DocumentDescriptionParcelable>())
                navController.navigate(action)
            }

            R.id.action_change_name_and_save_package -> {
                PackageNameDialog().H0(m(), null)
            }

            R.id.action_cancel_signed_documents_package -> {
                CancelSignedDocumentsDialog().H0(m(), null)
            }

            // For example, an in-progress state with restored false opens the name dialog and
            // keeps the state. A restored in-progress state is saved in the background and then
            // reset. A state that is not in progress is just reset and counts as saved.
            R.id.action_save_package -> {
                val stateHolder = signedDocumentsViewModel.signingProcessStateHolder
                val state = stateHolder.state
                // An unnamed package has to be named first, so nothing is saved yet
                val packageSaved = if (state is SigningInProgressState && !state.restored) {
                    false
                } else {
                    if (state is SigningInProgressState) {
                        // The field cache is cleared before the save is launched.
                        stateHolder.acroFieldCache.clear()
                        stateHolder.externalScope.launch {
                            // The coroutine keeps the captured state object, so resetting
                            // holder.state just below does not change what gets saved. The reset
                            // also does not wait for the save to finish.
                            stateHolder.savePackageAction(state)
                        }
                    }
                    // Four fields return to their empty values: idle state, not in progress, an
                    // empty document map and a blank status message.
                    stateHolder.state = IdleSigningState.INSTANCE
                    stateHolder.inProgress.value = false
                    stateHolder.documents.value = LinkedHashMap()
                    stateHolder.statusMessage.value = ""
                    true
                }
                if (!packageSaved) {
                    PackageNameDialog().H0(m(), null)
                }
            }
        }
        return false
    }

    override fun b0(menu: Menu) {
        val stateHolder = signedDocumentsViewModel.signingProcessStateHolder
        // Recomputed from the current state each time the menu is prepared. Saving also needs the
        // session's settings to allow it (the organization's savingPackagesEnabled).
        menu.findItem(R.id.action_finish_signing_documents).isVisible = stateHolder.state.canFinishSigning()
        // Cancel is offered for any in-progress state, even one with no documents.
        menu.findItem(R.id.action_cancel_signed_documents_package).isVisible = stateHolder.state is SigningInProgressState
        val userSession = signedDocumentsViewModel.userSession
        menu.findItem(R.id.action_save_package).isVisible = stateHolder.state.hasDocuments() && userSession.settings.savingPackagesEnabled
        val state = stateHolder.state
        // For example, a restored package with two documents and saving enabled shows both plain
        // save and rename-and-save. An unrestored package shows only plain save.
        menu.findItem(R.id.action_change_name_and_save_package).isVisible = state is SigningInProgressState &&
            state.restored && state.hasDocuments() && userSession.settings.savingPackagesEnabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each DocumentListObserver gets this fragment and a distinct integer: 0 for isSigning
        // here, and 1 and 2 in onCreateView.
        signedDocumentsViewModel.isSigning.observe(J(), DocumentListObserver(this, 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSignedDocumentsBinding.inflate(inflater, container, false)
        navController = (parentFragment as DocumentsPagerFragment).navController
        // Registering here routes holder notifications to documentChanged, whose body is empty.
        signedDocumentsViewModel.signingProcessStateHolder.listener = this
        documentsRecyclerView = binding.recyclerView
        documentsRecyclerView.layoutManager = LinearLayoutManager(o0(), RecyclerView.VERTICAL, false)
        val callback = DocumentSwipeCallback()
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(documentsRecyclerView)
        val context = p0()
        // The adapter starts with an empty mutable list.
        documentListAdapter = DocumentsAdapter(context, mutableListOf())
        signedDocumentsViewModel.signedDocuments.observe(J(), DocumentListObserver(this, 1))
        signedDocumentsViewModel.selectedDocumentName.observe(J(), DocumentListObserver(this, 2))
        documentsRecyclerView.adapter = documentListAdapter
        // readOnly is true unless the goal is SIGN, and a null goal counts as read-only.
        // documentSigned and path come from the in-progress documents map. For example, a READ
        // document stored with path "p" gives readOnly true, documentSigned true and path "p".
        // Unlike openDocument, no sibling array is passed.
        documentListAdapter.clickListener = { selected ->
            val documentGuid = selected.documentId
            val documentType = selected.documentType
            val readOnly = selected.documentGoal == null || selected.documentGoal != DocumentGoal.SIGN
            val documentSigned = signedDocumentsViewModel.signingProcessStateHolder.requireSigningInProgress().documents.containsKey(selected.documentId)
            val path = signedDocumentsViewModel.signingProcessStateHolder.requireSigningInProgress().documents[selected.documentId]?.getPath()
            val action = DocumentsPagerFragmentDirections.actionToPdfDocumentFragment(documentGuid, documentType, null,
                                                                                     false, readOnly,
                                                                                     documentSigned, path)
            navController.navigate(action)
        }
        return binding.root
    }

    inner class DocumentSwipeCallback : SwipeCallback() {
        /**
         * Items can only be swiped toward the end edge and cannot be dragged.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val dragFlags = 0
            val swipeFlags = ItemTouchHelper.END
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The swiped row's position indexes the adapter's documents list, and that document's
            // id is cancelled in the in-progress state.
            val cancelledItem = documentListAdapter.documents[viewHolder.bindingAdapterPosition]
            signedDocumentsViewModel.signingProcessStateHolder.requireSigningInProgress().cancelDocument(cancelledItem.documentId)
        }
    }

    override fun documentChanged(selected: DocumentDescriptionParcelable) {}

    /**
     * "No" is set as the positive button with a null listener, so it only closes the dialog. "Yes"
     * is set as the negative button and is handled by DialogClickHandler.
     */
    class CancelSignedDocumentsDialog : w1.b_2() {
        override fun F0(savedInstanceState: Bundle?): Dialog {
            val builder = MaterialAlertDialogBuilder(o0())
            builder.setTitle(R.string.documents_title)
            builder.setMessage(R.string.cancel_documents_question)
            builder.setPositiveButton(R.string.no, null)
            builder.setNegativeButton(R.string.yes, DialogClickHandler(this))
            val dialog = builder.create()
            dialog.ensureWindowSize()
            return dialog
        }

        companion object {
            const val DEFAULT_FLAG = 0
        }
    }

    /**
     * The name field starts with the restored package's name, and OK is enabled only while
     * viewModel.isNameAvailable accepts the text.
     */
    class PackageNameDialog : w1.b_2() {
        lateinit var packageNameEditText: EditText

        override fun F0(savedInstanceState: Bundle?): Dialog {
            // The parent fragment must be a SignedDocumentsFragment, or the cast throws
            // ClassCastException.
            val viewModel = (parentFragment as SignedDocumentsFragment).signedDocumentsViewModel
            val inflater = w()
            val inflated = inflater.inflate(R.layout.layout_package_name, null)
            packageNameEditText = inflated.findViewById(R.id.packageNameEditText)
            val state = viewModel.signingProcessStateHolder.state
            // A restored in-progress state pre-fills its packageName; any other state pre-fills an
            // empty string.
            val packageName = if (state is SigningInProgressState && state.restored) state.packageName else ""
            packageNameEditText.setText(packageName)
            val builder = MaterialAlertDialogBuilder(p0())
            val title = H(R.string.package_name_title)
            builder.setTitle(title)
            builder.setView(inflated)
            val okButtonClickListener = DialogClickHandler2(this, viewModel)
            builder.setPositiveButton(R.string.ok, okButtonClickListener)
            builder.setNegativeButton(R.string.cancel, DialogButtonListener.DEFAULT_LISTENER)
            val dialog = builder.create()
            dialog.ensureWindowSize()
            // Each edit re-checks availability and toggles the OK button of this dialog.
            packageNameEditText.onTextChanged { text ->
                val okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                okButton.isEnabled = viewModel.isNameAvailable(text)
            }
            packageNameEditText.requestFocus()
            return dialog
        }

        /**
         * Applies the same availability rule to the current text, so the button also reflects the
         * pre-filled name and not only later edits.
         */
        override fun e0() {
            super.e0()
            val viewModel = (parentFragment as SignedDocumentsFragment).signedDocumentsViewModel
            val alertDialog = dialog as AlertDialog
            val okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            okButton.isEnabled = viewModel.isNameAvailable(packageNameEditText.text?.toString())
        }

        companion object {
            const val DEFAULT_FLAG = 0
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
