/*
 * Runs a PDF form-signing screen: it drives a FoxitPdfSession worker thread with Message commands
 * and turns the worker's replies into LiveData for the UI. PdfDocumentManager calls
 * loadPdfDocument once the work file is ready, and the worker answers through MessageHandler on
 * the main looper, keyed by msg.arg1. A successful load copies the engine's field descriptions and
 * values into formFields and formValues, runs PdfDocumentSetupCoroutine, prefills empty text
 * fields from acroFieldCache and then recomputes the button and visibility states. User edits go
 * through setFieldValue, toggleElement or setPictureInPushButton, and each of these ends in
 * updateFieldStates. onCleared sends two final commands to the worker, quits its thread, removes
 * the temporary work file and can cancel an unsaved document.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.configuration.AcroFieldCachedValueDao
import app.model.AcroFieldCachedValue
import form.field.FieldDescription
import form.field.FormElementId
import app.file.FileHelper as HintService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.coroutines.PdfDocumentManager
import app.coroutines.PdfDocumentSetupCoroutine
import app.coroutines.PostedCallback
import app.coroutines.PdfDocumentState
import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType
import pl.fenvidor.sign.pdfsigner.application.ui.widget.PaintView
import pl.fenvidor.sign.pdfsigner.application.ui.widget.PdfOverlayView
import app.signature.FoxitPdfSession
import app.signature.SignaturePad as SignatureOverlay
import app.document.rest.DocumentRepository
import app.session.OrgUnitSession
import app.session.SessionManager
import app.session.StringOnlyMap
import app.esign.settings.SigningSettings
import app.signing.DocumentRecord
import app.signing.PackageSnapshotService
import app.signing.PutSignedDocumentAction
import app.signing.SigningProcessState
import app.signing.SigningProcessStateHolder
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Implements FieldStateChecker so the overlay view can ask this class for checkbox, radio and fill
 * state through isChecked, isRadioSelected and getFieldState.
 */
class PdfDocumentViewModel(
    application: Application,
    documentService: DocumentRepository,
    signingProcessStateHolder: SigningProcessStateHolder,
    acroFieldCache: StringOnlyMap,
    packageSnapshotService: PackageSnapshotService,
    userSession: SessionManager,
    hintService: HintService,
    acroFieldCachedValueDao: AcroFieldCachedValueDao,
    externalScope: CoroutineScope,
) : AndroidViewModel(application), PdfOverlayView.FieldStateChecker {

    /**
     * Constructor arguments are kept as public read-only properties, so code that holds this view
     * model, such as PdfDocumentSetupCoroutine, can reach them.
     */
    val signingStateHolder = signingProcessStateHolder

    val acroFieldCache = acroFieldCache

    val packageSnapshotService = packageSnapshotService

    val userSession = userSession

    val hintService = hintService

    val acroFieldCachedValueDao = acroFieldCachedValueDao

    val externalScope = externalScope

    /**
     * Notified after load has prefilled cached values, and when the worker sends arg1 3 or 5, so
     * the screen can redraw the field overlays.
     */
    interface RefreshListener {
        fun onUpdate()
    }

    /**
     * Set from the worker's arg1 1 reply, and posted as false by one of the callbacks handed to
     * PdfDocumentManager.
     */
    val isLoaded = MutableLiveData<Boolean>()

    /**
     * Holds one signature pad per signature element, created lazily by getOrCreateOverlay;
     * getFieldState reads its dirty flag to decide whether a type 6 field is filled.
     */
    val overlayCache = HashMap<FormElementId, SignatureOverlay>()

    @JvmField var bitmap: Bitmap? = null

    /**
     * Set to the page of a push-button image when the worker reports that image (arg1 5).
     */
    val currentPageLive = MutableLiveData<Int>()

    @JvmField val documentManager: PdfDocumentManager

    /**
     * The same LiveData as documentManager.pendingResult, exposed under this name.
     */
    val documentFile: LiveData<Pair<String, File>>

    /**
     * Holds the cache file after a successful signing reply (arg1 0 with true), and null after any
     * other arg1 0 reply.
     */
    val signedFileLive = MutableLiveData<File?>()

    /**
     * Per-element visibility posted by updateFieldStates; false hides that element.
     */
    val elementVisibility = MutableLiveData<Map<FormElementId, Boolean>>()

    val canSubmit = MutableLiveData<Boolean>()

    @JvmField val canSignLive = MutableLiveData<Boolean?>()

    val canSaveDraft = MutableLiveData<Boolean>()

    @JvmField val isHinted = MutableLiveData<Boolean>()

    val canPreview = MutableLiveData<Boolean>()

    val canEdit = MutableLiveData<Boolean>()

    val isConfirmed = MutableLiveData<Boolean>()

    val isSigning = MutableLiveData<Boolean>()

    /**
     * When true, onCleared cancels the current document if it is neither signed/read nor saved.
     */
    var cancelOnExit = false

    val canRemove = MutableLiveData<Boolean>()

    /**
     * Empty until the arg1 1 reply replaces it with formEngine.fieldsByElementId; the update
     * methods iterate it while holding its monitor.
     */
    @JvmField var formFields: Map<FormElementId, FieldDescription> = HashMap()

    /**
     * Replaced with formEngine.fieldValues on a successful load; getFieldState reads values from
     * here, not from the engine.
     */
    var formValues: Map<FormElementId, String> = HashMap()

    /**
     * The in-progress signing state, read once at construction and used by onCleared and the
     * signing reply.
     */
    val documentState: SigningProcessState

    @JvmField val paintTool = MutableLiveData<PaintView.Tool>()

    @JvmField val paintColor = MutableLiveData<PaintView.PaintColor>()

    @JvmField val paintThickness = MutableLiveData<PaintView.Thickness>()

    val documentsLive: LiveData<LinkedHashMap<String, DocumentRecord>>

    /**
     * Used to run PostedCallback on the main thread after a push-button image has been scaled on
     * the IO dispatcher.
     */
    private val mainHandler: Handler

    // Callbacks for document screen
    @JvmField var pageChangeListener: ((Int) -> Unit)? = null
    /**
     * These callbacks are reached through lambdas in init that read the property at call time, so
     * a screen can assign them after the view model is built.
     */
    var onLoadedCallback: (() -> Unit)? = null
    var onLoadFailedCallback: (() -> Unit)? = null
    var onRefreshCallback: (() -> Unit)? = null
    var refreshListener: RefreshListener? = null

    @JvmField val formEngine: FoxitPdfSession

    /**
     * A scaled image and its page for one push-button field; once an entry exists under the
     * field's id, getFieldState counts a type 2 field as filled.
     */
    data class PushButtonImage(@JvmField val bitmap: Bitmap, @JvmField val pageNumber: Int)

    /**
     * Synchronized because an IO coroutine in setPictureInPushButton writes it while getFieldState
     * reads it on the main thread.
     */
    val pushButtonImages: MutableMap<FormElementId, PushButtonImage> = Collections.synchronizedMap(HashMap())

    init {
        val filesDirectory = application.filesDir
        val workDirectory = File(filesDirectory, "documents")

        /**
         * Built first because documentFile and formEngine both take the manager; ::loadPdfDocument
         * becomes its hook for opening the work file.
         */
        documentManager = PdfDocumentManager(
            application,
            userSession,
            documentService,
            signingProcessStateHolder,
            viewModelScope,
            externalScope,
            ::loadPdfDocument,
            { onLoadFailedCallback?.invoke() },
            { isLoaded.postValue(false) },
            { onLoadedCallback?.invoke() },
        )

        documentState = signingProcessStateHolder.requireSigningInProgress()
        /**
         * Worker replies are handled on the main looper, so MessageHandler may set LiveData with
         * .value directly.
         */
        val messageHandler = MessageHandler(Looper.getMainLooper())
        mainHandler = Handler(Looper.getMainLooper())
        documentFile = documentManager.pendingResult
        documentsLive = signingProcessStateHolder.requireSigningInProgress().documentsLiveData

        formEngine = FoxitPdfSession(
            documentManager,
            application,
            messageHandler,
            packageSnapshotService,
            externalScope,
        )

        if (!workDirectory.exists()) {
            workDirectory.mkdir()
        }

        paintTool.value = PaintView.Tool.PENCIL
        paintColor.value = PaintView.PaintColor.BLACK
        paintThickness.value = PaintView.Thickness.THIN

        /**
         * Hints stay hidden while this screen lives; onCleared sets them visible again.
         */
        this.hintService.hintsVisible.value = false

        canEdit.value = userSession.settings.staticDocumentsFilteredByOrgUnit
    }

    /**
     * Sends command 2 (arg1) with a NewDocument to the worker; the what slot carries
     * nextMessageId, and the attachment flag and the allowSignNotProcessedDocuments setting travel
     * with the work file's path.
     */
    private fun loadPdfDocument() {
        val isAttachment = document.documentType == DocumentType.ATTACHMENT
        val flattenFields = userSession.settings.allowSignNotProcessedDocuments
        val absolutePath = documentManager.workFile.absolutePath
        formEngine.worker.sendMessage(
            Message.obtain(
                formEngine.worker,
                formEngine.nextMessageId(),
                2,
                0,
                FoxitPdfSession.NewDocument(absolutePath, isAttachment, flattenFields),
            ),
        )
    }

    val canSign: MutableLiveData<Boolean?> get() = canSignLive

    /**
     * Writes the value to the engine first. A field with a known description and name is also
     * cached in memory and stored in the DAO under the current package id, so other documents can
     * prefill it later. GlobalScope lets that insert outlive this view model.
     */
    fun setFieldValue(elementId: FormElementId, fieldValue: String) {
        formEngine.setFieldValue(elementId, fieldValue, true)
        val fieldDescription = formFields[elementId]
        if (fieldDescription != null) {
            val name = fieldDescription.fieldName
            if (name != null) {
                acroFieldCache[name] = fieldValue
                val packageId = signingStateHolder.requireSigningInProgress().packageId
                GlobalScope.launch {
                    acroFieldCachedValueDao.insert(AcroFieldCachedValue(packageId, name, fieldValue))
                }
            }
        }
        // Runs for every call, including unknown or unnamed fields, so visibility and canSubmit
        // follow the edit.
        updateFieldStates()
    }

    /**
     * Reads the EXIF orientation on the calling thread; if the file cannot be read, or the tag
     * holds any value other than the three quarter-turn rotations, the image is not rotated.
     */
    fun setPictureInPushButton(elementId: FormElementId, pageIndex: Int, picturePath: String) {
        var exifData: ExifInterface? = null
        try {
            exifData = ExifInterface(picturePath)
        } catch (e: IOException) {
            Log.d("FoxitRenderer", "Error during reading exif data")
        }

        var rotateValue = 0f
        if (exifData != null) {
            val orientation = exifData.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateValue = 270f
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateValue = 180f
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateValue = 90f
            }
        }

        val finalRotateValue = rotateValue
        viewModelScope.launch(Dispatchers.IO) {
            val originalBitmap = BitmapFactory.decodeFile(picturePath)
            // The source photo is deleted right after decoding, even when decoding fails.
            File(picturePath).delete()
            if (originalBitmap == null) return@launch
            var size = 1.0f
            val field = formFields[elementId]
            val bounds = field?.rect
            // Without a field rect the scale stays 1, so the image keeps its pixel size, turned as
            // EXIF requires.
            if (bounds != null) {
                val width = bounds.width()
                val height = bounds.height()
                // For a 90 or 270 degree turn, width and height swap, so the fit is computed on
                // the image as it will appear.
                val quarterTurn = finalRotateValue == 90f || finalRotateValue == 270f
                val bitmapWidth = (if (quarterTurn) originalBitmap.height else originalBitmap.width).toFloat()
                val bitmapHeight = (if (quarterTurn) originalBitmap.width else originalBitmap.height).toFloat()
                // Fits the image into a box four times the field rect, keeping aspect ratio.
                // Example: rect 100x50 and a 4000x3000 photo at 90 degrees gives 3000x4000; since
                // 3000*50 <= 4000*100, height limits, size = 200/4000 = 0.05 and the result is
                // 150x200.
                size = if (bitmapWidth * height <= bitmapHeight * width) {
                    height * 4 / bitmapHeight
                } else {
                    width * 4 / bitmapWidth
                }
            }
            val matrix = Matrix()
            // Rotation is applied before scaling, and createBitmap filters while it transforms the
            // whole source bitmap.
            matrix.postRotate(finalRotateValue)
            matrix.postScale(size, size)
            val rotatedBitmap = Bitmap.createBitmap(
                originalBitmap,
                0,
                0,
                originalBitmap.width,
                originalBitmap.height,
                matrix,
                true,
            )
            pushButtonImages[elementId] = PushButtonImage(rotatedBitmap, pageIndex)
            // Storing the image marks the field filled; PostedCallback then runs on the main
            // thread with the page index.
            mainHandler.post(PostedCallback(this@PdfDocumentViewModel, pageIndex))
        }
    }

    /**
     * Type 3 fields switch between the first two possible values. Any current value other than
     * entry 0, null included, becomes entry 0. Type 4 fields store their own name as the value of
     * their parent.
     */
    fun toggleElement(elementId: FormElementId) {
        val fieldDescription = formEngine.fieldsByElementId[elementId]
        if (fieldDescription != null) {
            val fieldType = fieldDescription.fieldTypeFoxitCode
            if (fieldType == 3) {
                val currentValue = formEngine.fieldValues[elementId]
                val possibleValues = formEngine.fieldsByElementId[elementId]?.fieldPossibleValues
                if (possibleValues != null) {
                    // Reads entries 0 and 1 of fieldPossibleValues; the new value is written to
                    // the engine's map and snapshot before command 7 is sent, so the UI state
                    // changes before the worker applies it.
                    val newValue = if (currentValue == possibleValues[0]) possibleValues[1] else possibleValues[0]
                    formEngine.fieldValues[elementId] = newValue
                    formEngine.snapshotFieldValue(elementId, newValue)
                    formEngine.worker.sendMessage(
                        Message.obtain(
                            formEngine.worker,
                            formEngine.nextMessageId(),
                            7,
                            0,
                            FoxitPdfSession.FieldValueUpdate(elementId, newValue),
                        ),
                    )
                }
            }
            if (fieldType == 4) {
                val name = fieldDescription.fieldName
                if (name != null) {
                    // A radio button with no parent id or an unknown parent changes nothing.
                    val parentField = fieldDescription.parentId?.let { formEngine.fieldsByElementId[it] }
                    if (parentField != null) {
                        formEngine.fieldValues[parentField.id] = name
                        formEngine.snapshotFieldValue(parentField.id, name)
                        formEngine.worker.sendMessage(
                            Message.obtain(
                                formEngine.worker,
                                formEngine.nextMessageId(),
                                7,
                                0,
                                FoxitPdfSession.FieldValueUpdate(elementId, name),
                            ),
                        )
                    }
                }
            }
        }
        updateFieldStates()
    }

    /**
     * Returns the stored page width, or null when no size is stored for that index; reads take the
     * lock on pageSizes.
     */
    fun getOffsetX(pageIndex: Int): Double? {
        synchronized(formEngine.pageSizes) {
            val size = formEngine.pageSizes[pageIndex]
            return size?.width
        }
    }

    /**
     * Returns the stored page height the same way, or null when none is stored.
     */
    fun getOffsetY(pageIndex: Int): Double? {
        synchronized(formEngine.pageSizes) {
            val size = formEngine.pageSizes[pageIndex]
            return size?.height
        }
    }

    /**
     * Gives an empty string for an element with no value in the engine.
     */
    fun getFieldValue(elementId: FormElementId): String {
        return formEngine.fieldValues[elementId] ?: ""
    }

    /**
     * Reads the engine's maps directly, so it does not wait for formFields to be copied; a type 3
     * field counts as checked when its value is non-empty and not "Off".
     */
    override fun isChecked(elementId: FormElementId): Boolean {
        val fieldDescription = formEngine.fieldsByElementId[elementId] ?: return false
        if (fieldDescription.fieldTypeFoxitCode == 3) {
            val fieldValue = formEngine.fieldValues[elementId]
            if (!fieldValue.isNullOrEmpty() && formEngine.fieldValues[elementId] != "Off") {
                return true
            }
        }
        return false
    }

    /**
     * Creates and caches one pad per element, so the primary flag is decided once. It starts true.
     * With an OrgUnitSession and allowForcingBiometricSignatureToBeTurnedOff set, it becomes false
     * when the session is offline. The engine's biometricSignatureOff flag also forces it false.
     */
    fun getOrCreateOverlay(elementId: FormElementId): SignatureOverlay {
        var overlay = overlayCache[elementId]
        if (overlay == null) {
            var primary = true
            val session = userSession.state
            if (session is OrgUnitSession && userSession.settings.allowForcingBiometricSignatureToBeTurnedOff) {
                primary = !synchronized(session) { session.offline }
            }
            if (primary && synchronized(formEngine) { formEngine.biometricSignatureOff }) {
                primary = false
            }
            overlay = SignatureOverlay(getApplication(), primary)
            overlayCache[elementId] = overlay
        }
        return overlay
    }

    /**
     * Returns UNKNOWN for ids missing from formFields, which is every id before load, and for type
     * codes other than 1, 2, 3, 4 and 6. Only fieldRequired == true makes a field required, so
     * null counts as optional.
     */
    override fun getFieldState(elementId: FormElementId): PdfOverlayView.FieldState {
        val fieldDescription = formFields[elementId] ?: return PdfOverlayView.FieldState.UNKNOWN
        val fieldValue = formValues[elementId]

        var filled = false
        when (fieldDescription.fieldTypeFoxitCode) {
            1 -> {
                filled = !fieldValue.isNullOrBlank()
            }
            3 -> {
                filled = !fieldValue.isNullOrBlank() && fieldValue != "Off"
            }
            4 -> {
                // A radio button is judged by its parent's value when a parent exists. Example:
                // parent value "B" marks every button in the group as filled, not only button B.
                var parentValue = fieldValue
                val parentField = fieldDescription.parentId?.let { formFields[it] }
                if (parentField != null) {
                    parentValue = formValues[parentField.id]
                }
                filled = !parentValue.isNullOrBlank() && parentValue != "Off"
            }
            6 -> {
                val overlay = overlayCache[elementId]
                filled = overlay != null && synchronized(overlay) { overlay.dirty }
            }
            2 -> {
                filled = pushButtonImages.containsKey(elementId)
            }
            else -> return PdfOverlayView.FieldState.UNKNOWN
        }

        return if (fieldDescription.fieldRequired == true) {
            if (filled) PdfOverlayView.FieldState.REQUIRED_FILLED else PdfOverlayView.FieldState.REQUIRED_UNFILLED
        } else {
            if (filled) PdfOverlayView.FieldState.NOT_REQUIRED_FILLED else PdfOverlayView.FieldState.NOT_REQUIRED_UNFILLED
        }
    }

    /**
     * True only for a type 4 field whose own name equals the value stored for its parent id.
     */
    override fun isRadioSelected(elementId: FormElementId): Boolean {
        val fieldDescription = formEngine.fieldsByElementId[elementId]
        return if (fieldDescription != null && fieldDescription.fieldTypeFoxitCode == 4) {
            fieldDescription.fieldName == fieldDescription.parentId?.let { formEngine.fieldValues[it] }
        } else {
            false
        }
    }

    /**
     * Command 5 is queued before command 1. quitSafely lets messages already due, including both
     * of these, run before the worker's looper stops.
     */
    override fun onCleared() {
        hintService.hintsVisible.value = true
        formEngine.worker.sendMessage(
            Message.obtain(formEngine.worker, formEngine.nextMessageId(), 5, 0, null),
        )
        formEngine.worker.sendMessage(
            Message.obtain(formEngine.worker, formEngine.nextMessageId(), 1, 0, null),
        )
        formEngine.workerThread.quitSafely()
        val workFile = documentManager.workFile
        // The work file is deleted only when its path differs from the document's own path, so the
        // record's file is kept.
        if (workFile != null && workFile.absolutePath != documentManager.document?.path) {
            documentManager.scope.launch(Dispatchers.IO) {
                workFile.delete()
            }
        }
        if (cancelOnExit) {
            val docState = documentState
            val documentId = document.documentId
            val record = docState.documents[documentId]
            // An unsigned document is cancelled only when it is also unsaved; the isSaved flag is
            // read under the record's monitor.
            if (record != null && !record.isSignedOrRead()) {
                val saved = synchronized(record) { record.isSaved }
                if (!saved) {
                    docState.cancelDocument(documentId)
                }
            }
        }
    }

    val document: DocumentRecord
        get() = documentManager.document

    /** What the screen may do with the document: the page overlays are read-only when it is confirmed or locked. */
    fun documentState(): PdfDocumentState = documentManager.state

    /**
     * Otherwise returns true as soon as any type 6 field reports REQUIRED_FILLED or
     * NOT_REQUIRED_FILLED through getFieldState.
     */
    fun hasFilledSignatureField(): Boolean {
        // When the document already holds a signed signature field this counts as filled
        // regardless of overlays, which keeps save and sign disabled.
        if (formEngine.hasSignedSignatureFields()) return true
        synchronized(formFields) {
            for ((id, field) in formFields) {
                if (field.fieldTypeFoxitCode == 6) {
                    val state = getFieldState(id)
                    if (state == PdfOverlayView.FieldState.REQUIRED_FILLED ||
                        state == PdfOverlayView.FieldState.NOT_REQUIRED_FILLED
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Computes which fields are shown and then recomputes canSubmit; needs formFields to be
     * loaded, because an empty map yields an empty visibility map.
     */
    fun updateFieldStates() {
        val visibilityMap = HashMap<FormElementId, Boolean>()
        // When the document already holds signed signature fields, every non-signature field is
        // hidden, and each signature field stays visible unless its id is in signedSignatureFieldIds.
        if (formEngine.hasSignedSignatureFields()) {
            synchronized(formFields) {
                for ((id, field) in formFields) {
                    if (field.fieldTypeFoxitCode != 6) {
                        visibilityMap[id] = false
                        continue
                    }
                    visibilityMap[id] = !formEngine.signedSignatureFieldIds.contains(id)
                }
            }
        } else {
            // Highest order among filled signature fields
            var maxFilledOrder = 0
            synchronized(formFields) {
                for ((id, field) in formFields) {
                    if (field.fieldTypeFoxitCode != 6) {
                        continue
                    }
                    val state = getFieldState(id)
                    if (state != PdfOverlayView.FieldState.REQUIRED_FILLED &&
                        state != PdfOverlayView.FieldState.NOT_REQUIRED_FILLED
                    ) {
                        continue
                    }
                    maxFilledOrder = maxOf(field.order, maxFilledOrder)
                }
            }
            // Lowest order among required unfilled non-signature fields, -1 if none
            var minUnfilledOrder = -1
            synchronized(formFields) {
                for ((id, field) in formFields) {
                    if (field.fieldTypeFoxitCode != 6 && getFieldState(id) == PdfOverlayView.FieldState.REQUIRED_UNFILLED) {
                        if (minUnfilledOrder == -1) {
                            minUnfilledOrder = field.order
                            continue
                        }
                        minUnfilledOrder = minOf(field.order, minUnfilledOrder)
                    }
                }
            }
            // Example: a filled signature with order 5 hides non-signature fields with order 5 or
            // less; a required unfilled field with order 3 hides signature fields with order 3 or
            // more.
            synchronized(formFields) {
                for ((id, field) in formFields) {
                    if (field.fieldTypeFoxitCode != 6) {
                        visibilityMap[id] = field.order > maxFilledOrder
                        continue
                    }
                    visibilityMap[id] = field.order < minUnfilledOrder || minUnfilledOrder == -1
                }
            }
        }
        // postValue delivers the map later, on the main thread, so observers see canSubmit change
        // before the new visibility.
        elementVisibility.postValue(visibilityMap)
        updateSubmitEnabled()
    }

    /**
     * Must run on the main thread because it sets canSubmit with .value. Example: all required
     * fields filled, not signing and canSign not true gives true; otherwise canSubmit is true only
     * for a dirty or already signed/read document.
     */
    fun updateSubmitEnabled() {
        var allRequiredFilled = true
        synchronized(formFields) {
            for (id in formFields.keys) {
                if (getFieldState(id) == PdfOverlayView.FieldState.REQUIRED_UNFILLED) {
                    allRequiredFilled = false
                    break
                }
            }
        }
        if (allRequiredFilled && isSigning.value != true && canSignLive.value != true) {
            canSubmit.value = true
            return
        }
        canSubmit.value = document.isDirty || document.isSignedOrRead()
    }

    /**
     * Writes canPreview: true only for a clean, unsigned document with canSign not true, no filled
     * signature field and addingPhotosEnabled set.
     */
    fun updateSignEnabled() {
        canPreview.value =
            !document.isDirty &&
            !document.isSignedOrRead() &&
            canSignLive.value != true &&
            !hasFilledSignatureField() &&
            userSession.settings.addingPhotosEnabled
    }

    /**
     * Uses the same conditions as canPreview without the photo setting, so a draft can be saved
     * while photos are disabled.
     */
    fun updateSaveEnabled() {
        canSaveDraft.value =
            !document.isDirty &&
            !document.isSignedOrRead() &&
            canSignLive.value != true &&
            !hasFilledSignatureField()
    }

    /**
     * Needs either inFlightSignature on the engine (read under its lock) or
     * isFlightSignatureAlwaysEnabled, on a clean and unsigned document; when canSign is true,
     * removal is allowed only while isSigning is true.
     */
    fun updateRemoveEnabled() {
        val hasChanges = synchronized(formEngine) { formEngine.inFlightSignature }
        canRemove.value =
            if ((hasChanges || userSession.settings.isFlightSignatureAlwaysEnabled) &&
                !document.isDirty &&
                !document.isSignedOrRead()
            ) {
                if (canSignLive.value == true) isSigning.value == true else true
            } else {
                false
            }
    }

    /**
     * Dispatches on arg1 because the what slot carries the running message id.
     */
    inner class MessageHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.arg1) {
                0 -> {
                    if (msg.obj is Boolean && msg.obj == true) {
                        val state = documentState
                        val documentId = document.documentId
                        val signedPath = documentManager.cacheFile.absolutePath
                        val record = state.documents[documentId]
                        if (record != null) {
                            // On a successful signing reply the record is marked signed first, the
                            // signed copy is uploaded in the state's scope and the record's path
                            // moves to the cache file.
                            record.setSignedOrRead(true)
                            state.scope.launch {
                                PutSignedDocumentAction(state, documentId, signedPath)()
                            }
                            val currentPath = record.path
                            if (currentPath != signedPath) {
                                synchronized(record) {
                                    record.path = signedPath
                                }
                                if (currentPath != null) {
                                    // The previous file of the record is deleted only when the
                                    // path actually changed and was non-null.
                                    state.scope.launch {
                                        File(currentPath).delete()
                                    }
                                }
                            }
                            // Both LiveData are republished so list observers see the signed flag
                            // and the new path.
                            state.documentsLiveData.value = state.documents
                            state.stateHolder.documents.value = state.documentDescriptions()
                        }
                        // For a plain DOCUMENT under the ON_DOCUMENT_ACCEPTATION trigger, signing
                        // is followed by downloadDocument.
                        if (documentManager.document.documentType == DocumentType.DOCUMENT &&
                            documentManager.session.settings.trigger ==
                            SigningSettings.SigningTrigger.ON_DOCUMENT_ACCEPTATION
                        ) {
                            documentManager.downloadDocument()
                        }
                        signedFileLive.value = documentManager.cacheFile
                    } else {
                        signedFileLive.value = null
                    }
                }

                1 -> {
                    if (msg.obj is Boolean) {
                        isLoaded.value = msg.obj as Boolean
                        if (msg.obj == true) {
                            // From here formFields and formValues refer to the engine's own maps.
                            formFields = formEngine.fieldsByElementId
                            formValues = formEngine.fieldValues
                            if (!document.isSignedOrRead()) {
                                // Non-empty values of named fields are cached for the package only
                                // while the document is still unsigned, and this runs in
                                // externalScope, apart from the setup below.
                                externalScope.launch {
                                    val packageId = documentState.packageId
                                    for ((fieldId, field) in formFields) {
                                        val fieldName = field.fieldName ?: continue
                                        val value = formValues[fieldId]
                                        if (!value.isNullOrEmpty()) {
                                            acroFieldCachedValueDao.insert(AcroFieldCachedValue(packageId, fieldName, value))
                                        }
                                    }
                                }
                            }
                            // Values stored for this document (a saved draft) are applied first;
                            // cached values then fill only the text fields they leave empty.
                            viewModelScope.launch {
                                PdfDocumentSetupCoroutine(this@PdfDocumentViewModel).run()
                                // Prefill empty text fields with cached values
                                val currentValues = formEngine.fieldValues
                                var hasCachedValues = false
                                for ((fieldId, field) in formFields) {
                                    if (field.fieldTypeFoxitCode == 1) {
                                        val cached = acroFieldCache[field.fieldName]
                                        val currentValue = currentValues[fieldId]
                                        if (cached != null && currentValue.isNullOrEmpty()) {
                                            formEngine.setFieldValue(fieldId, cached, true)
                                            hasCachedValues = true
                                        }
                                    }
                                }
                                if (hasCachedValues) {
                                    refreshListener?.onUpdate()
                                }
                                // Invalidate buttons and field states
                                updateSaveEnabled()
                                updateSignEnabled()
                                updateRemoveEnabled()
                                updateFieldStates()
                                // The pages asked for their bitmaps before these values were applied.
                                for (page in 1..formEngine.pageCount) pageChangeListener?.invoke(page)
                            }
                        }
                    } else {
                        isLoaded.value = false
                    }
                }

                3 -> {
                    updateFieldStates()
                    refreshListener?.onUpdate()
                }

                // arg2 carries the page number to redraw.
                4 -> pageChangeListener?.invoke(msg.arg2)

                5 -> {
                    if (msg.obj is FoxitPdfSession.PushButtonForImageCreateResult) {
                        val obj = msg.obj as FoxitPdfSession.PushButtonForImageCreateResult
                        // The image is scaled in the background, while currentPageLive and the
                        // field states are updated at once; the image shows as filled only after
                        // the coroutine has stored it.
                        setPictureInPushButton(obj.elementId, obj.pageNumber, obj.picturePath)
                        currentPageLive.value = obj.pageNumber
                        updateFieldStates()
                        refreshListener?.onUpdate()
                    }
                }
            }
        }
    }
}
