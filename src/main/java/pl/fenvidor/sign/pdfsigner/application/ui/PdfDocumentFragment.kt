/*
 * Shows a PDF document for review and signing in a paged view and routes toolbar actions to the
 * fragment-scoped view model and to the form engine's worker handler. On first creation it either
 * copies a document given by URI into a new local record or reopens a record already held by the
 * signing process; after recreation it relies on the view model still holding that state. View
 * model LiveData is observed through PdfDocumentObserver, each with its own integer event code
 * from the companion object. Signing, push button images and inserted photos are posted as
 * messages to the engine's worker rather than run here. Nested dialog fragments report load and
 * sign errors, show signing progress and confirm discarding changes.
 */
package pl.fenvidor.sign.pdfsigner.application.ui

import app.adapter.PageAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import form.field.FormElementId
import java.io.File
import java.util.ArrayList
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication
import pl.fenvidor.sign.pdfsigner.application.service.document.data.DocumentGoal
import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel
import app.esign.settings.SigningSettings
import app.signature.FoxitPdfSession as FormEngine
import app.signature.PdfSignatureData
import app.signing.DocumentRecord
import app.coroutines.PdfDocumentState as SigningProcessState
import app.signing.PutSignedDocumentAction
import app.ui.DialogClickHandler
import app.ui.HiltPdfDocumentFragment
import app.ui.PdfDocumentFragmentArgs
import app.ui.PdfDocumentObserver
import app.ui.PdfPageFragment
import app.ui.TakePictureFragment

/**
 * Acts as the view model's RefreshListener, answered by onUpdate, and as the picture callback for
 * the nested TakePictureFragment, answered by onPictureTaken.
 */
class PdfDocumentFragment : HiltPdfDocumentFragment(), PdfDocumentViewModel.RefreshListener,
    TakePictureFragment.PictureCallback {
    /**
     * Scoped to this fragment, so it survives configuration changes; that is why onCreate sets up
     * the document only when savedInstanceState is null.
     */
    val viewModel: PdfDocumentViewModel by viewModels()
    lateinit var layout: View
    lateinit var pager: ViewPager2
    lateinit var pagerAdapter: PageAdapter
    lateinit var takePictureFragment: TakePictureFragment
    /**
     * Only read here, in onPrepareOptionsMenu, where it enables the done item; as a public
     * JvmField it can also be set as a plain field from Java.
     */
    @JvmField var signEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Debug listing of the app files directory; list() gives null when the path is not a
        // readable directory, and the safe calls then log "null" instead of throwing.
        val main = requireActivity().filesDir?.list()?.joinToString("\n")
        Log.d(TAG, "Files in main directory: $main")
        // The documents subdirectory may not exist, in which case list() returns null and the log
        // shows "null".
        val documents = File(requireActivity().filesDir, "documents").list()?.joinToString("\n")
        Log.d(TAG, "Files in documents directory: $documents")

        // Without this flag the options menu callbacks below are not called for this fragment.
        setHasOptionsMenu(true)
        // Runs only on a fresh creation; repeating it after recreation would make a second record
        // with a new UUID for the same document.
        if (savedInstanceState == null) {
            arguments?.let { arguments ->
                if (arguments.containsKey("document_uri")) {
                    viewModel.documentManager.run {
                        Uri.parse(arguments.getString("document_uri"))?.let { uri ->
                            state = SigningProcessState.EDITING
                            // Each opened URI gets a fresh random id, so opening the same file
                            // twice produces two separate records.
                            val id = UUID.randomUUID().toString()
                            documentId = id
                            // The record's path is fixed to localFile before any bytes are copied;
                            // the copy below fills that file.
                            document = DocumentRecord(
                                id,
                                DocumentType.ATTACHMENT,
                                "document",
                                "",
                                DocumentGoal.SIGN,
                                localFile.absolutePath,
                            )
                            // The copy into localFile runs on the IO dispatcher; the record that
                            // points at localFile.absolutePath is added to the session once it has
                            // finished, so the load never reads a file that is still filling.
                            scope.launch(Dispatchers.Main) {
                                withContext(Dispatchers.IO) { copyToLocalFile(uri) }
                                storage.assureSigningInProgress().putDocument(document)
                            }
                        }
                    }
                } else {
                    PdfDocumentFragmentArgs.fromBundle(requireArguments())
                        .let { args ->
                            viewModel.documentManager.run {
                                documentId = args.documentId
                                // The record, the loaded flag and loadDocument are touched only
                                // when a stored record with a non-null path exists; a missing id
                                // or null path leaves the document manager without a document from
                                // this branch.
                                val record = storage.requireSigningInProgress().documents[documentId]
                                if (record?.path != null) {
                                    document = record
                                    loaded = true
                                    loadDocument()
                                }
                            }
                        }
                }
            }
        }
        // Set on every onCreate, including after recreation, because each callback captures this
        // fragment instance while the view model outlives it.
        viewModel.refreshListener = this
        // The application context keeps the toast independent of this fragment's lifetime.
        viewModel.onLoadedCallback = {
            Toast.makeText(
                requireContext().applicationContext,
                getString(
                    R.string.error_on_document_deletion,
                ),
                Toast.LENGTH_SHORT,
            ).show()
        }
        // Navigates through the layout field, so it needs onCreateView to have run before the
        // callback fires; otherwise the lateinit access throws.
        viewModel.onLoadFailedCallback = {
            layout.findNavController().navigateUp()
        }
        viewModel.onRefreshCallback = {
            Toast.makeText(
                requireContext(),
                R.string.file_system_error_message,
                Toast.LENGTH_LONG
            ).show()
        }
        // Page changes from the view model redraw only the matching page fragment, not the whole
        // pager.
        viewModel.pageChangeListener = {
                page -> invalidatePage(page)
        }
        // Reuses a TakePictureFragment restored by childFragmentManager and creates one only when
        // none is found, so there is never more than one; container id 0 adds it without a view.
        // The literal tag must stay equal to TAKE_PICTURE_FRAGMENT_TAG or the lookup misses it.
        takePictureFragment = childFragmentManager.findFragmentByTag(TAKE_PICTURE_FRAGMENT_TAG)
            as TakePictureFragment? ?: TakePictureFragment().also { nested ->
            childFragmentManager.beginTransaction().add(0, nested, "take_picture_fragment")
                .commit()
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        // Items are then shown, hidden and enabled in onPrepareOptionsMenu.
        inflater.inflate(R.menu.pdf_document, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?,
    ): View {
        // Kept in a field because the load-failure callback and the error dialogs navigate through
        // its NavController.
        layout = inflater.inflate(R.layout.fragment_pdf_document, container, false)

        pager = layout.findViewById<ViewPager2>(R.id.pager).apply {
            // Keeps one page on each side of the current page alive, so swiping to a neighbour
            // does not rebuild it.
            offscreenPageLimit = 1
        }

        viewModel.documentsLive.observe(
            viewLifecycleOwner,
            PdfDocumentObserver(this, ON_DOCUMENTS_CHANGED),
        )
        // Bound to the view lifecycle, so it is removed with the view; a back press never leaves
        // directly but shows DiscardChangesDialog, whose positive button decides.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            DiscardChangesDialog().show(childFragmentManager, null)
        }
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the pager of the destroyed view so a new adapter can be
        // attached when the view is rebuilt.
        pager.adapter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Toggles isConfirmed, with null counted as false, so the first tap sets true;
            // canSignLive mirrors it, and the update calls must follow both assignments because
            // they recompute flags from them.
            R.id.action_add_signature -> {
                viewModel.apply {
                    isConfirmed.value = !(isConfirmed.value ?: false)
                    canSignLive.value = isConfirmed.value
                    updateSaveEnabled()
                    updateSignEnabled()
                    updateSubmitEnabled()
                }
                true
            }

            // The saved flag is set while holding the record's monitor; onCancel, when set, then
            // runs, and when null nothing further happens.
            R.id.action_save_document -> {
                viewModel.documentManager.run {
                    synchronized(document) {
                        document.isSaved = true
                    }
                    onCancel?.invoke()
                }
                true
            }

            R.id.action_add_photo -> {
                // No field id or page is given; the result comes back through onPictureTaken.
                takePictureFragment.takePicture(null, null)
                true
            }

            // Unlike the add-signature branch this sets isHinted and canSignLive to true rather
            // than toggling, and also recomputes the remove flag.
            R.id.action_draw -> {
                viewModel.apply {
                    isHinted.value = true
                    canSignLive.value = true
                    updateSaveEnabled()
                    updateSignEnabled()
                    updateRemoveEnabled()
                    updateSubmitEnabled()
                }
                true
            }

            R.id.action_done -> {
                // EDITING and READY_TO_EDIT start signing; every other state finishes the document
                // instead.
                when (viewModel.documentManager.state) {
                    SigningProcessState.EDITING, SigningProcessState.READY_TO_EDIT -> {
                        // The progress dialog is shown before the messages are posted, so it is
                        // already up while the worker signs.
                        SigningProgressDialog().show(childFragmentManager, "signing_in_progress")
                        val application = viewModel.getApplication<PdfSignerApplication>()
                        val filesDir = application.filesDir
                        // The signed PDF goes to the document manager's cache file, with the app
                        // files directory as the engine's working directory.
                        val signedPdfPath = viewModel.documentManager.cacheFile.absolutePath
                        val workingDirPath = filesDir.absolutePath
                        val signatures = ArrayList<PdfSignatureData>()
                        // Holding the formFields lock keeps any other code that synchronises on it
                        // from changing the map while it is walked.
                        synchronized(viewModel.formFields) {
                            for ((id, field) in viewModel.formFields) {
                                val signatureField = viewModel.overlayCache[id]
                                // A field yields a signature only if it has the signature field
                                // type, a drawn signature in overlayCache and a field name. All
                                // other fields are skipped.
                                if (field.fieldTypeFoxitCode != SIGNATURE_FIELD_TYPE || signatureField == null) {
                                    continue
                                }
                                val signature = field.fieldName?.let { fieldName ->
                                    val width = viewModel.formEngine.fieldsByElementId[id]
                                        ?.rect?.width()?.toDouble() ?: 200.0
                                    val height = viewModel.formEngine.fieldsByElementId[id]
                                        ?.rect?.height()?.toDouble() ?: 100.0
                                    PdfSignatureData("Acme", "", "", "", signatureField, fieldName, width, height)
                                } ?: continue
                                signatures.add(signature)
                            }
                        }
                        val formEngine = viewModel.formEngine
                        // Capacity is preset to the map size; each entry is copied into the
                        // engine's own image type with its page number and bitmap.
                        val images = ArrayList<FormEngine.PushButtonImage>(viewModel.pushButtonImages.size)
                        for ((id, image) in viewModel.pushButtonImages) {
                            images.add(FormEngine.PushButtonImage(id, image.pageNumber, image.bitmap))
                        }
                        // Message.obtain carries nextMessageId() as what, the request code in arg1
                        // and the list as obj. Both messages go to the same handler without delay,
                        // so the images message is handled before the sign request.
                        formEngine.worker.sendMessage(
                            Message.obtain(formEngine.worker, formEngine.nextMessageId(), MSG_SET_PUSH_BUTTON_IMAGES, 0, images),
                        )
                        viewModel.formEngine.run {
                            val request = FormEngine.SigningData(signedPdfPath, workingDirPath, signatures)
                            worker.sendMessage(Message.obtain(worker, nextMessageId(), MSG_SIGN, 0, request))
                        }
                    }

                    else -> {
                        viewModel.documentManager.run {
                            // Only VIEW_SIGNED marks the document and its stored record as signed
                            // or read; other states go straight to onCancel.
                            if (state == SigningProcessState.VIEW_SIGNED) {
                                document.setSignedOrRead(true)
                                val processState = storage.requireSigningInProgress()
                                val id = documentId
                                processState.documents[id]?.let { record ->
                                    record.setSignedOrRead(true)
                                    // The read flag and the viewed (downloaded) file's path are
                                    // stored, as a signed document's are, in the process state's
                                    // coroutine scope without waiting, so a package resumed from
                                    // the shelf opens and sends it. The LiveData below is
                                    // updated at once from the in-memory records, which
                                    // setSignedOrRead has already changed.
                                    val path = workFile.absolutePath
                                    processState.scope.launch {
                                        PutSignedDocumentAction(processState, id, path)()
                                    }
                                    processState.stateHolder.documents.value = processState.documentDescriptions()
                                }
                                // A download starts only for DOCUMENT records and only when the
                                // session's trigger is ON_DOCUMENT_ACCEPTATION.
                                if (document.documentType == DocumentType.DOCUMENT &&
                                    session.settings.trigger == SigningSettings.SigningTrigger.ON_DOCUMENT_ACCEPTATION
                                ) {
                                    downloadDocument()
                                }
                            }
                            // Runs for every state outside the signing branch, after any marking
                            // and download above.
                            onCancel?.invoke()
                        }
                    }
                }
                true
            }

            else -> {
                // Returning false lets other handlers process menu items not listed here.
                false
            }
        }

    override fun onPictureTaken(
        irId: FormElementId?,
        pageNo: Int?,
        imagePath: String?,
    ) {
        // A null image path sends nothing; otherwise the path travels as the message object with
        // MSG_INSERT_IMAGE in arg1.
        imagePath?.let {
            viewModel.formEngine.run {
                worker.sendMessage(Message.obtain(worker, nextMessageId(), MSG_INSERT_IMAGE, 0, it))
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Done is visible unless canSign is true, with null counting as not true, and is enabled
        // by signEnabled; the other items are visible only when their LiveData holds true, and
        // null hides them.
        menu.findItem(R.id.action_done).setVisible(viewModel.canSign.value != true)
        menu.findItem(R.id.action_done).isEnabled = signEnabled
        menu.findItem(R.id.action_add_signature)
            .setVisible(viewModel.canRemove.value ?: false)
        menu.findItem(R.id.action_draw).setVisible(viewModel.canSaveDraft.value ?: false)
        menu.findItem(R.id.action_add_photo).setVisible(viewModel.canPreview.value ?: false)
        menu.findItem(R.id.action_save_document).setVisible(viewModel.canEdit.value ?: false)
    }

    /**
     * Walks all PdfPageFragments currently in childFragmentManager; the rect cache is reset before
     * invalidate so the redraw recomputes overlay rectangles.
     */
    override fun onUpdate() {
        childFragmentManager.fragments.filterIsInstance<PdfPageFragment>().forEach {
            it.refreshOverlay()
            it.pdfOverlayView.run {
                resetRectCache()
                invalidate()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        viewModel.apply {
            // All observers are tied to viewLifecycleOwner, so they are removed with the view and
            // added again when it is recreated; each gets its own event code.
            isLoaded.observe(
                viewLifecycleOwner,
                PdfDocumentObserver(this@PdfDocumentFragment, ON_LOADING),
            )
            documentFile.observe(
                viewLifecycleOwner,
                PdfDocumentObserver(this@PdfDocumentFragment, ON_DOCUMENT_CHANGED),
            )
            signedFileLive.observe(
                viewLifecycleOwner,
                PdfDocumentObserver(this@PdfDocumentFragment, ON_SIGNED_FILE_CHANGED),
            )
            canSubmit.observe(viewLifecycleOwner, PdfDocumentObserver(this@PdfDocumentFragment, ON_CAN_SUBMIT_CHANGED))
            isConfirmed.observe(viewLifecycleOwner, PdfDocumentObserver(this@PdfDocumentFragment, ON_CONFIRMED_CHANGED))
            isHinted.observe(viewLifecycleOwner, PdfDocumentObserver(this@PdfDocumentFragment, ON_HINT_CHANGED))
            canSaveDraft.observe(
                viewLifecycleOwner,
                PdfDocumentObserver(this@PdfDocumentFragment, ON_CAN_SAVE_DRAFT_CHANGED),
            )
            canPreview.observe(
                viewLifecycleOwner,
                PdfDocumentObserver(this@PdfDocumentFragment, ON_CAN_PREVIEW_CHANGED),
            )
            canEdit.observe(
                viewLifecycleOwner,
                PdfDocumentObserver(this@PdfDocumentFragment, ON_CAN_EDIT_CHANGED),
            )
            canSign.observe(viewLifecycleOwner, PdfDocumentObserver(this@PdfDocumentFragment, ON_CAN_SIGN_CHANGED))
            currentPageLive.observe(
                viewLifecycleOwner,
                PdfDocumentObserver(this@PdfDocumentFragment, ON_PAGE_CHANGED),
            )
        }
    }

    /**
     * Only the fragment whose pageNumber equals page re-requests its bitmap and redraws its
     * overlay; a page with no live fragment changes nothing.
     */
    fun invalidatePage(page: Int?) {
        childFragmentManager.fragments.forEach {
            when (it) {
                is PdfPageFragment -> {
                    if (it.pageNumber == page) {
                        it.requestBitmap()
                        it.pdfOverlayView.invalidate()
                    }
                }
            }
        }
    }

    /**
     * The OK button goes to DialogClickHandler; cancelling navigates up from the parent
     * PdfDocumentFragment and finishes the activity when there is nothing to navigate up to.
     */
    class LoadErrorDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            return builder
                .setTitle(getString(R.string.error_title))
                .setMessage(getString(R.string.error_on_load_message))
                .setPositiveButton(
                    getString(R.string.ok),
                    DialogClickHandler(this),
                )
                .create()
        }

        override fun onCancel(dialog: DialogInterface) {
            (parentFragment as? PdfDocumentFragment)?.let {
                // navigateUp returns false when the back stack has nowhere to go, and only then is
                // the activity finished.
                if (!it.layout.findNavController().navigateUp()) it.requireActivity().finish()
            }
        }
    }

    /**
     * Same cancel handling as LoadErrorDialog, with the sign error message.
     */
    class SignErrorDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            return builder
                .setTitle(getString(R.string.error_title))
                .setMessage(getString(R.string.error_on_sign_message))
                .setPositiveButton(
                    getString(R.string.ok),
                    DialogClickHandler(this),
                )
                .create()
        }

        override fun onCancel(dialog: DialogInterface) {
            (parentFragment as? PdfDocumentFragment)?.let {
                if (!it.layout.findNavController().navigateUp()) it.requireActivity().finish()
            }
        }
    }

    /**
     * Shows a progress bar in an alert while the worker signs; its only button, cancel, goes to
     * DialogClickHandler.
     */
    class SigningProgressDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            val progressBar = ProgressBar(
                activity,
            ).apply {
                this.layoutParams = layoutParams
            }
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            return builder
                .setTitle(getString(R.string.signature_title))
                .setMessage(getString(R.string.sign_the_document_message))
                .setView(progressBar)
                .setNegativeButton(
                    getString(R.string.cancel),
                    DialogClickHandler(this),
                )
                .create()
        }
    }

    /**
     * Yes goes to DialogClickHandler; No has no listener and only dismisses, leaving the user on
     * this screen.
     */
    class DiscardChangesDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            return builder
                .setTitle(getString(R.string.warning_title))
                .setMessage(getString(R.string.changes_not_saved_message))
                .setPositiveButton(
                    getString(R.string.yes),
                    DialogClickHandler(this),
                )
                .setNegativeButton(getString(R.string.no), null)
                .create()
        }
    }

    companion object {
        private const val TAG = "PdfDocumentFragment"
        const val ZERO = 0
        private const val TAKE_PICTURE_FRAGMENT_TAG = "take_picture_fragment"

        // Field type of form fields that receive a signature
        private const val SIGNATURE_FIELD_TYPE = 6

        // Request codes handled by the form engine's handler
        private const val MSG_SIGN = 4
        /**
         * Request codes travel in the message's arg1, while what carries the engine's next message
         * id.
         */
        private const val MSG_SET_PUSH_BUTTON_IMAGES = 12
        private const val MSG_INSERT_IMAGE = 13

        /**
         * Event codes handed to PdfDocumentObserver; each observed LiveData uses a distinct value.
         */
        private const val ON_LOADING = 0
        private const val ON_PAGE_CHANGED = 1
        private const val ON_DOCUMENT_CHANGED = 2
        private const val ON_SIGNED_FILE_CHANGED = 3
        private const val ON_CAN_SUBMIT_CHANGED = 4
        private const val ON_CONFIRMED_CHANGED = 5
        private const val ON_HINT_CHANGED = 6
        private const val ON_CAN_SAVE_DRAFT_CHANGED = 7
        private const val ON_CAN_PREVIEW_CHANGED = 8
        private const val ON_CAN_EDIT_CHANGED = 9
        private const val ON_CAN_SIGN_CHANGED = 10
        private const val ON_DOCUMENTS_CHANGED = 11
    }
}
