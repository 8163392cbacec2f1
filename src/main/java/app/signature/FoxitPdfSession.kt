/*
 * Drives a native PDF library on one background thread to load a form, render pages, edit and add
 * fields and images, save, and sign. Callers post commands to `worker` with the command code in
 * `arg1`; `FoxitWorkerHandler` runs them one at a time in send order and posts outcomes to
 * `mainHandler` or runs listeners on the main looper. `pageCount`, `pageSizes`, the field maps and
 * the signed-field list are filled by the worker during load and read by other threads. Each of
 * these is guarded by either the session monitor or a synchronized wrapper. The initialize command
 * is queued in the constructor, so it runs before any other command.
 */
package app.signature

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import app.coroutines.PdfDocumentManager
import app.model.AcroFieldValue
import app.signing.PackageSnapshotService
import com.lorronor.quickpdflibrary.FoxitQPLAndroid1811
import form.field.FieldDescription
import form.field.FieldKidDescription
import form.field.FormElementId
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FoxitPdfSession(
    private val pdfDocumentManager: PdfDocumentManager,
    private val context: Context,
    private val mainHandler: Handler,
    private val repository: PackageSnapshotService,
    private val scope: CoroutineScope
) {
    /**
     * Number of pages in the open document; the worker writes it only while holding the session
     * monitor, so readers on other threads should take that lock too.
     */
    @JvmField var pageCount = 0
    /**
     * Page sizes keyed by 1-based page number; this is a plain HashMap, so every worker write
     * locks the map itself and readers must do the same.
     */
    val pageSizes = HashMap<Int, PageSize>()
    /**
     * Descriptions of every field and every kid widget of the loaded form, filled during load and
     * when fields are created. Kid entries point back to their parent's id.
     */
    val fieldsByElementId: MutableMap<FormElementId, FieldDescription> =
        Collections.synchronizedMap(HashMap())
    /**
     * Current value per field. `setFieldValue` writes it on the caller's thread before the worker
     * applies the change to the document, so readers see the new value right away.
     */
    val fieldValues: MutableMap<FormElementId, String> =
        Collections.synchronizedMap(HashMap())
    /**
     * Counts fields made by the signature-with-image command; its value modulo 4 picks the grid
     * slot, and each multiple of 4 starts a new page.
     */
    private val imageCounter = AtomicInteger(0)
    /**
     * Ids of type-6 fields that already held a value when the document was loaded; any entry
     * switches signing to the byte-copy path.
     */
    val signedSignatureFieldIds: MutableList<FormElementId> =
        Collections.synchronizedList(ArrayList())

    // Message ID counter
    private var messageCounter = 1
    /**
     * Supplies `Message.what` for worker commands; the worker dispatches on `arg1` and never reads
     * this value.
     */
    fun nextMessageId(): Int = messageCounter++

    // In-flight signature flag
    var inFlightSignature = false

    // Whether forcing the biometric signature is turned off
    var biometricSignatureOff = false

    /**
     * The one thread that owns the native library, so all library calls are serialized through its
     * looper.
     */
    val workerThread = HandlerThread("Foxit thread")
    /**
     * Command queue for the library; assigned in `init` after the thread starts, because the
     * thread's looper exists only after `start()`.
     */
    val worker: Handler
    /**
     * Used only to hand render results back to listeners on the main thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Starting the thread and queuing initialize here makes initialize the first message the
     * worker runs. Later commands that find no library return early.
     */
    init {
        workerThread.start()
        worker = FoxitWorkerHandler(workerThread.looper)

        // Initialization.
        worker.sendMessage(
            Message.obtain(
                worker,
                nextMessageId(),
                ARG1_INITIALIZE, 0, null
            )
        )
    }

    /**
     * Width and height as reported by the library for one page.
     */
    data class PageSize(val width: Double, val height: Double)
    /**
     * Load request; `generateDocumentId` replaces any existing document id, while
     * `generateDocumentIdIfMissing` is checked only when the first flag is false.
     */
    data class NewDocument(
        val path: String,
        val generateDocumentId: Boolean,
        val generateDocumentIdIfMissing: Boolean
    )

    /**
     * Payload for a worker value write; only ids with a non-null `index` reach the document.
     */
    data class FieldValueUpdate(val elementId: FormElementId, val value: String)
    /**
     * Bitmap to place over a push-button field; the worker encodes it as PNG before handing it to
     * the library.
     */
    data class PushButtonImage(
        val elementId: FormElementId,
        val pageNumber: Int,
        val bitmap: Bitmap
    )

    /**
     * Signing request: a temporary copy is written in `workingDir`, signed into `destinationPath`,
     * and the opened file is then deleted.
     */
    data class SigningData(
        val destinationPath: String,
        val workingDir: String,
        val signatureDataList: List<PdfSignatureData>
    )

    /**
     * Page and rectangle for a new type-6 field; the worker passes the rectangle's bottom (`top +
     * height`) as the vertical anchor.
     */
    data class NewSignatureField(val pageNo: Int, val rect: RectF)
    /**
     * Raw image bytes and the target rectangle for drawing an image onto a page.
     */
    class ImageInsertData(val pageNo: Int, val rect: RectF, val bitmapBytes: ByteArray)
    /**
     * Posted to the main handler after a type-2 field is made in the image grid, carrying the
     * caller's picture path back unchanged.
     */
    data class PushButtonForImageCreateResult(
        val elementId: FormElementId,
        val pageNumber: Int,
        val picturePath: String
    )

    /**
     * Receives the decoded page, or null when rendering or decoding failed; it is always invoked
     * on the main thread.
     */
    fun interface PageRenderListener {
        fun onPageRendered(bitmap: Bitmap?)
    }

    /**
     * True once loading found at least one pre-filled type-6 field; signing then copies the file
     * instead of re-saving it.
     */
    fun hasSignedSignatureFields(): Boolean {
        return signedSignatureFieldIds.isNotEmpty()
    }

    /**
     * Three effects in order: the local map is updated at once, an optional background snapshot is
     * stored, and a worker command writes the value into the document.
     */
    fun setFieldValue(elementId: FormElementId, value: String, snapshot: Boolean) {
        fieldValues[elementId] = value

        // Snapshotting is opt-in so that programmatic updates can skip the database write.
        if (snapshot) {
            this.snapshotFieldValue(elementId, value)
        }

        worker.sendMessage(
            Message.obtain(
                worker,
                nextMessageId(),
                ARG1_SET_FIELD_VALUE,
                0,
                FieldValueUpdate(elementId, value)
            )
        )
    }

    /**
     * Persists the value keyed by package id, document id and field index. Fields without an
     * `index` are skipped because the row needs that index.
     */
    fun snapshotFieldValue(elementId: FormElementId, value: String) {
        val childFieldIndex = elementId.index
        if (childFieldIndex != null) {
            // The write runs in `scope` off the calling thread, so it is not ordered with the
            // worker's document update.
            scope.launch {
                val packageId = pdfDocumentManager.storage.requireSigningInProgress().packageId
                val documentId = pdfDocumentManager.document.documentId
                repository.acroFieldValueDao
                    .upsert(AcroFieldValue(packageId, documentId, childFieldIndex, value))
            }
        }
    }

    /**
     * Owns all native state; every branch runs on `workerThread`, one message at a time, so these
     * fields need no locking.
     */
    private inner class FoxitWorkerHandler(looper: Looper) : Handler(looper) {
        /**
         * Created by the initialize command; until then every command that needs it does nothing.
         */
        private var library: FoxitQPLAndroid1811? = null
        /**
         * Id of the loaded document; `ARG1_CLOSE` acts only while it is non-null.
         */
        private var documentId: Int? = null
        /**
         * Path passed to the last successful load; signing copies or deletes this file.
         */
        private var openedPath: String? = null
        private var fontId: Int? = null
        /**
         * Created with the library during initialize; key pairs are added to it for each signature
         * field found or created.
         */
        private var signatureEngine: PdfSigner? = null
        /**
         * Characters passed when subsetting the form font: 95 printable ASCII, 96 Latin-1
         * Supplement and 128 Latin Extended-A, 319 in total.
         */
        private val glyphCharset: String

        init {
            // Characters embedded into the subsetted form font.
            val builder = StringBuilder()
            // Range 32..126 skips ASCII control codes; 127 is excluded as well.
            for (c in 32..126) {
                builder.append(c.toChar())
            }

            // Latin-1 Supplement
            for (c in 160..255) {
                builder.append(c.toChar())
            }

            // Latin Extended-A
            for (c in 256..383) {
                builder.append(c.toChar())
            }

            // Built once per handler and reused for every document load.
            glyphCharset = builder.toString()
        }

        /**
         * Dispatches on `msg.arg1`. Results go to `mainHandler` with `what` set to
         * `ARG1_EMPTY_RESULT`, an `ARG2_*` code in `arg1`, optional extra data in `arg2` and the
         * payload in `obj`.
         */
        override fun handleMessage(msg: Message) {
            when (msg.arg1) {
                ARG1_INITIALIZE -> {
                    library = FoxitQPLAndroid1811()
                    // The unlock call is made only when `library.b` is true; its result is only
                    // logged and does not block later commands.
                    val unlocked =
                        if (library!!.b)
                            FoxitQPLAndroid1811.DPLUnlockKeyA(
                                library!!.a,
                                "YOUR_FOXIT_LICENSE_KEY"
                            )
                        else
                            0
                    signatureEngine = PdfSigner(library!!)
                    Log.d("QPL", "mUnlocked: $unlocked")
                }

                // Releases the native library; `library` is not reset, so later commands still
                // find it non-null.
                ARG1_DESTROY -> {
                    if (library != null && library!!.b) {
                        FoxitQPLAndroid1811.DPLReleaseLibrary(library!!.a)
                    }
                }

                // Load requests whose payload is not a `NewDocument` are only logged, and no load
                // result is posted.
                ARG1_SET_FILE_PATH -> {
                    val o2 = msg.obj
                    if (o2 is NewDocument) {
                        loadDocument(o2)
                    } else {
                        Log.e("FoxitRenderer", "Invalid file path type.")
                    }
                }

                // Saves the in-memory document to the path in `obj` and posts a Boolean that is
                // true only when the library returns exactly 1.
                ARG1_SAVE -> {
                    val o2 = msg.obj
                    if (o2 is String) {
                        // With no library, or with `library.b` false, the save is reported as
                        // failed without any native call.
                        val success = if (library == null || !library!!.b)
                            0
                        else
                            FoxitQPLAndroid1811.DPLSaveToFileA(library!!.a, o2)

                        // The Boolean is boxed into `obj`, and `ARG2_SAVED` in `arg1` tells the
                        // receiver which operation finished.
                        val message = Message.obtain(
                            mainHandler,
                            ARG1_EMPTY_RESULT,
                            ARG2_SAVED,
                            0,
                            success == 1
                        )
                        mainHandler.sendMessage(message)
                    } else {
                        Log.e("FoxitRenderer", "Invalid file path type.")
                    }
                }

                // Writes a temporary copy of the document, signs it into the destination, and
                // posts the outcome as a Boolean with `ARG2_SIGNED`.
                ARG1_SIGN -> {
                    val data = msg.obj
                    if (data is SigningData) {
                        // Save the document before signing.
                        var success = false

                        // With no library or no opened file, `success` stays false and failure is
                        // posted without touching disk.
                        if (library != null && openedPath != null) {
                            // Temporary file in the working directory.
                            val saved = File(data.workingDir, UUID.randomUUID().toString())

                            // When any field counted in signedSignatureFieldIds exists, the file on
                            // disk is copied byte for byte. In-memory edits are then not included
                            // and the form is not locked. Otherwise the fields are locked and the
                            // in-memory document is saved instead.
                            success = if (hasSignedSignatureFields()) {
                                // A byte copy keeps existing signatures intact, since re-saving
                                // could change the bytes they cover.
                                try {
                                    FileInputStream(File(openedPath!!)).use { i ->
                                        FileOutputStream(saved).use { o ->
                                            i.copyTo(o)
                                            o.flush()
                                        }
                                    }
                                    true
                                } catch (e: IOException) {
                                    Log.d(
                                        "FoxitRenderer",
                                        "Error occurred during copying document",
                                        e
                                    )
                                    false
                                }
                            } else {
                                // Locking before the save means the saved copy is written with the
                                // non-signature fields read-only.
                                lockFormFields()
                                if (library!!.b)
                                    FoxitQPLAndroid1811.DPLSaveToFileA(
                                        library!!.a,
                                        saved.absolutePath
                                    ) == 1
                                else
                                    false
                            }

                            // The signer runs only on a good temporary file. On success the source
                            // file at `openedPath` is deleted, so the destination becomes the only
                            // copy.
                            if (success) {
                                try {
                                    signatureEngine?.signPdfDocuments(
                                        saved.absolutePath,
                                        data.destinationPath,
                                        data.workingDir,
                                        data.signatureDataList
                                    )

                                    // Remove the source file.
                                    File(openedPath!!).delete()
                                } catch (e: Exception) {
                                    // On a signing failure both the temporary file and any partial
                                    // destination file are removed before failure is reported.
                                    saved.delete()
                                    File(data.destinationPath).delete()
                                    Log.e("FoxitRenderer", "Error during signing the document.", e)
                                    success = false
                                }
                            }
                        }

                        // Failure to save or sign is always reported here, never thrown, so the
                        // caller must check the Boolean.
                        val message =
                            Message.obtain(mainHandler, ARG1_EMPTY_RESULT, ARG2_SIGNED, 0, success)
                        mainHandler.sendMessage(message)
                    } else {
                        Log.e("FoxitRenderer", "Invalid signing data type.")
                    }
                }

                // Clears the document and all shared state, but only when a document is open; a
                // second close does nothing.
                ARG1_CLOSE -> {
                    if (library != null && documentId != null) {
                        if (library!!.b) {
                            FoxitQPLAndroid1811.DPLRemoveDocument(library!!.a, documentId!!)
                        }

                        // Cleared so that a repeated close is skipped by the check above.
                        documentId = null

                        // Each shared structure is cleared under the same lock its writers use:
                        // the session monitor for `pageCount` and the map's own lock for
                        // `pageSizes`.
                        synchronized(this@FoxitPdfSession) {
                            pageCount = 0
                        }

                        synchronized(pageSizes) {
                            pageSizes.clear()
                        }

                        // These wrappers synchronize each call themselves, so `clear()` needs no
                        // extra block.
                        fieldsByElementId.clear()
                        fieldValues.clear()
                        signedSignatureFieldIds.clear()
                    }
                }

                // Renders page `msg.arg2` and hands the bitmap, or null, to the listener in `obj`
                // on the main thread.
                ARG1_RENDER -> {
                    val o2 = msg.obj
                    if (o2 is PageRenderListener) {
                        val l = o2
                        // Page numbers are 1-based, as in `pageSizes`.
                        val pageNumber = msg.arg2

                        // With no library the listener is never called, so a waiting caller gets
                        // no callback.
                        if (library == null) {
                            return
                        }

                        var bitmap: Bitmap? = null

                        val start = System.currentTimeMillis()
                        // When `library.b` is false an empty array is used, which falls into the
                        // error branch below.
                        val stringBitmap = if (library!!.b)
                            FoxitQPLAndroid1811.DPLRenderPageToString(
                                library!!.a,
                                150.0,
                                pageNumber,
                                0
                            )
                        else
                            ByteArray(0)

                        // Null and empty results are treated the same: the last render error is
                        // logged and `bitmap` stays null.
                        if (stringBitmap == null || stringBitmap.isEmpty()) {
                            Log.d(
                                "FoxitRenderer",
                                "Last rendering error: " +
                                        if (library!!.b)
                                            FoxitQPLAndroid1811.DPLLastRenderErrorA(library!!.a)
                                        else
                                            ""
                            )
                        } else {
                            val options = BitmapFactory.Options()
                            bitmap = BitmapFactory.decodeByteArray(
                                stringBitmap,
                                0,
                                stringBitmap.size,
                                options
                            )
                            Log.d(
                                "FoxitRenderer",
                                "Page no. " + pageNumber + " rendering time " +
                                        (System.currentTimeMillis() - start) + ", bitmap size  " +
                                        stringBitmap.size + "."
                            )
                        }

                        // Posted even on failure so that the listener always hears back once the
                        // library exists; `decodeByteArray` can also yield null.
                        uiHandler.post { l.onPageRendered(bitmap) }
                    } else {
                        Log.e("FoxitRenderer", "Invalid listener type.")
                    }
                }

                // Writes the value into the document and regenerates the field's appearance so
                // that rendering shows it.
                ARG1_SET_FIELD_VALUE -> {
                    val o2 = msg.obj
                    if (o2 is FieldValueUpdate) {
                        if (library == null) {
                            return
                        }

                        // Kid-only ids or ids without an index are dropped silently; the local
                        // `fieldValues` map has already been changed by `setFieldValue`.
                        val childFieldIndex = o2.elementId.index
                        if (childFieldIndex == null) {
                            return
                        }

                        if (library!!.b) {
                            FoxitQPLAndroid1811.DPLSetFormFieldValueA(
                                library!!.a,
                                childFieldIndex,
                                o2.value
                            )
                        }

                        // A zero result is only logged; the value written above is kept.
                        val successUpdate =
                            if (library!!.b)
                                FoxitQPLAndroid1811.DPLUpdateAppearanceStream(
                                    library!!.a,
                                    childFieldIndex
                                )
                            else 0

                        if (successUpdate == 0) {
                            Log.d("FoxitRenderer", "Error during updating appearance stream.")
                        }
                    } else {
                        Log.e("FoxitRenderer", "Invalid value type.")
                    }
                }

                // Creates a type-6 field at the requested spot, registers it locally and posts
                // `ARG2_NEW_SIGN_FIELD` with no payload.
                ARG1_NEW_SIGNATURE_FIELD -> {
                    val o2 = msg.obj
                    if (o2 is NewSignatureField) {
                        if (library == null) return

                        val pageNumber = o2.pageNo
                        val rect = o2.rect

                        // Called with the target page before the field is created.
                        library!!.k(pageNumber)

                        // The name is unique only to the millisecond: two fields made within the
                        // same millisecond get the same name.
                        val fieldName = "ps" + System.currentTimeMillis()
                        val newFieldIndex = if (library!!.b)
                            FoxitQPLAndroid1811.DPLNewFormFieldA(library!!.a, fieldName, 6)
                        else
                            0

                        // Zero means the field was not created; this is logged and nothing is
                        // posted.
                        if (newFieldIndex != 0) {
                            // The second coordinate is the rectangle's bottom. For example,
                            // RectF(50, 100, 250, 160) passes 50, 160, 200 and 60.
                            library!!.l(
                                newFieldIndex,
                                rect.left.toDouble(),
                                rect.top + rect.height().toDouble(),
                                rect.width().toDouble(),
                                rect.height().toDouble()
                            )
                            // New fields get only a top-level id, so they match entries made by
                            // `loadFile` for fields without kids.
                            val elementId = FormElementId(newFieldIndex, null, null, 0)
                            val desc = FieldDescription(
                                elementId, null,
                                6,
                                fieldName, null,
                                false,
                                fieldRect(elementId), null,
                                library!!.d(newFieldIndex), null, 128
                            )
                            fieldsByElementId[elementId] = desc
                            fieldValues[elementId] =
                                library!!.GetFormFieldValue(newFieldIndex)
                            // Keeps the signer's key pairs in step with type-6 fields; `loadFile`
                            // adds one per type-6 field found.
                            signatureEngine?.addKeyPairs(1)

                            // The new field is not added to `signedSignatureFieldIds` because it
                            // was only just created.
                            val msg1 = Message.obtain(
                                mainHandler,
                                ARG1_EMPTY_RESULT,
                                ARG2_NEW_SIGN_FIELD,
                                0,
                                null
                            )
                            mainHandler.sendMessage(msg1)
                        } else {
                            Log.d("FoxitRenderer", "New signature form field could not be created.")
                        }
                    } else {
                        Log.e("FoxitRenderer", "Invalid value type.")
                    }
                }

                // Same routine that signing runs before saving; it can also be requested on its
                // own.
                ARG1_LOCK_FIELDS -> lockFormFields()

                // Adds the image bytes to the document and draws them at the given rectangle on
                // `pageNo`, then posts `ARG2_ADDED_IMAGE` with the page in `arg2`.
                ARG1_ADD_IMAGE -> {
                    val o2 = msg.obj
                    if (o2 is ImageInsertData) {
                        if (library == null) return

                        val pageNumber = o2.pageNo
                        library!!.k(pageNumber)

                        val imageBytes = o2.bitmapBytes
                        // The trailing 6 is passed to the library unchanged.
                        val imageIndex = if (library!!.b)
                            FoxitQPLAndroid1811.DPLAddImageFromString(
                                library!!.a,
                                imageBytes,
                                6
                            )
                        else
                            0

                        // If the image was not added, nothing is drawn and no result is posted.
                        if (imageIndex != 0) {
                            if (library!!.b) {
                                FoxitQPLAndroid1811.DPLSelectImage(library!!.a, imageIndex)
                            }
                            val rect = o2.rect
                            val left = rect.left.toDouble()
                            val top = rect.top.toDouble()
                            val width = rect.width().toDouble()
                            // The height is negated. For RectF(50, 100, 250, 160) the call gets
                            // 50, 100, 200 and -60.
                            val height = (-rect.height()).toDouble()
                            if (library!!.b) {
                                FoxitQPLAndroid1811.DPLDrawImage(
                                    library!!.a,
                                    left,
                                    top,
                                    width,
                                    height
                                )
                            }

                            // The page number travels in `arg2` so that the receiver can refresh
                            // just that page.
                            val msgDone = Message.obtain(
                                mainHandler,
                                ARG1_EMPTY_RESULT,
                                ARG2_ADDED_IMAGE,
                                pageNumber,
                                null
                            )
                            mainHandler.sendMessage(msgDone)
                        }
                    } else {
                        Log.e("FoxitRenderer", "Invalid value type.")
                    }
                }

                // Places one bitmap over an existing push-button field; the helper posts its own
                // completion message.
                ARG1_ADD_PUSH_BUTTON_IMAGE -> {
                    val o2 = msg.obj
                    if (o2 is PushButtonImage) {
                        addPushButtonImage(o2)
                    } else {
                        Log.e("FoxitRenderer", "Invalid value type.")
                    }
                }

                // Each valid entry posts its own `ARG2_ADDED_IMAGE` message; entries that are not
                // `PushButtonImage` are logged and skipped, so the rest still run.
                ARG1_ADD_PUSH_BUTTON_IMAGE_BATCH -> {
                    val o2 = msg.obj
                    if (o2 is List<*>) {
                        for (o in o2) {
                            if (o is PushButtonImage) {
                                addPushButtonImage(o)
                            } else {
                                Log.e("FoxitRenderer", "Invalid value type.")
                            }
                        }
                    } else {
                        Log.e("FoxitRenderer", "Invalid value type.")
                    }
                }

                // Creates a type-2 field in the next free slot of a two-by-two grid on A4 pages,
                // adding a page when a new group of four starts, and posts the result with the
                // picture path.
                ARG1_NEW_SIGNATURE_WITH_IMAGE -> {
                    val o2 = msg.obj
                    if (o2 is String) {
                        if (library == null) return
                        val path = o2

                        // A4 page: 595.2756 x 841.8898 points, two columns and two rows per page.
                        val marginPoints = 36.0f
                        // Usable width is the page minus two side margins and one gap, split in
                        // two: (595.2756 - 72 - 36) / 2 = 243.6378 points per square field.
                        val fieldSize = (595.2756f - 2 * marginPoints - marginPoints) / 2

                        // The counter runs for the session, so slots continue across calls: counts
                        // 0 to 3 fill one page, and count 4 starts a new page at slot 0.
                        val pageLocalIndex = imageCounter.getAndIncrement() % 4
                        val newPageGroup = pageLocalIndex == 0

                        // Uses a local copy of `library` so that the null check covers every call
                        // in the block.
                        run {
                            val lib = library
                            if (lib != null) {
                                // Page setup runs only at slot 0; slots 1 to 3 reuse the page from
                                // the last time `j()` was read.
                                if (newPageGroup) {
                                    if (lib.b) {
                                        FoxitQPLAndroid1811.DPLNewPage(lib.a)
                                    }
                                    lib.k(lib.j())
                                    if (lib.b) {
                                        FoxitQPLAndroid1811.DPLSetPageSizeA(lib.a, "A4")
                                    }
                                    // The new page's size is stored under the key returned by
                                    // `j()`, the same call `loadFile` uses for `pageCount`, and
                                    // under the map's lock like every other write.
                                    synchronized(pageSizes) {
                                        val pn = lib.j()
                                        val w =
                                            if (lib.b) FoxitQPLAndroid1811.DPLPageWidth(lib.a) else 0.0
                                        val h =
                                            if (lib.b) FoxitQPLAndroid1811.DPLPageHeight(lib.a) else 0.0
                                        pageSizes[pn] = PageSize(w, h)
                                    }
                                    // `pageCount` grows by one per new page, under the session
                                    // monitor.
                                    synchronized(this@FoxitPdfSession) {
                                        pageCount += 1
                                    }
                                } else {
                                    // Called with `lib.j()` as in the new-page branch.
                                    lib.k(lib.j())
                                }
                            }
                        }

                        // Grid positions: 0=col0 row0, 1=col1 row0, 2=col0 row1, 3=col1 row1
                        val colIndex = pageLocalIndex % 2
                        // Slot 3 gives column 1 and row 1; slot 2 gives column 0 and row 1.
                        val rowIndex = pageLocalIndex / 2
                        val columnSpacing = fieldSize + marginPoints

                        // Column offset plus the left margin. For slot 3: 1 * 279.6378 + 36 =
                        // 315.6378, and the right edge is 559.2756, which is 36 points from the
                        // page edge.
                        val left = colIndex * columnSpacing + marginPoints
                        // 805.8898 is the page height 841.8898 minus the 36-point margin. Slot 3
                        // gives a top of 526.252 and a bottom of 282.6142.
                        val top = 805.8898f - rowIndex * columnSpacing
                        // Built with top above bottom, so `r.height()` is negative (-243.6378
                        // here) and is negated again below.
                        val r = RectF(
                            left,
                            top,
                            left + fieldSize,
                            top - fieldSize
                        )

                        // Same millisecond-based naming as signature fields, so names are unique
                        // only to the millisecond.
                        val fieldName = "ps" + System.currentTimeMillis()
                        val newFieldIndex = if (library!!.b)
                            FoxitQPLAndroid1811.DPLNewFormFieldA(library!!.a, fieldName, 2)
                        else
                            0

                        if (newFieldIndex != 0) {
                            // Receives left, top, width and a positive height, with the top taken
                            // from the grid position.
                            library!!.l(
                                newFieldIndex,
                                r.left.toDouble(),
                                r.top.toDouble(),
                                r.width().toDouble(),
                                (-r.height()).toDouble()
                            )
                            val elementId = FormElementId(newFieldIndex, null, null, 0)
                            val desc = FieldDescription(
                                elementId, null,
                                2,
                                fieldName, null,
                                false,
                                fieldRect(elementId), null,
                                library!!.d(newFieldIndex), null, 128
                            )
                            fieldsByElementId[elementId] = desc
                            fieldValues[elementId] =
                                library!!.GetFormFieldValue(newFieldIndex)

                            // The page reported is the one `j()` returns now, which matches the
                            // page set up above.
                            val pn = library!!.j()
                            // The picture path is passed back untouched; the image is placed later
                            // by a push-button image command.
                            val result = PushButtonForImageCreateResult(elementId, pn, path)
                            val msgResult = Message.obtain(
                                mainHandler,
                                ARG1_EMPTY_RESULT,
                                ARG2_ADDED_PUSH_BUTTON_IMAGE,
                                0,
                                result
                            )
                            mainHandler.sendMessage(msgResult)
                        } else {
                            Log.d("FoxitRenderer", "New push button form field could not be created.")
                        }
                    } else {
                        Log.e("FoxitRenderer", "Invalid value type.")
                    }
                }
            }
        }

        /**
         * Loads the file and always posts a Boolean result with `msgArg2Loaded`, false when no
         * library exists.
         */
        private fun loadDocument(newDocument: NewDocument) {
            // Short-circuit: `loadFile` is never called when the library is missing.
            val successLoad = library != null && loadFile(library!!, newDocument)

            val message =
                Message.obtain(mainHandler, ARG1_EMPTY_RESULT, msgArg2Loaded, 0, successLoad)
            mainHandler.sendMessage(message)
        }

        /**
         * Opens the file, then fills page count and sizes, field descriptions, values and
         * signed-field ids. It then sets document ids, reads two flags, stamps dates and installs
         * the form font. Returns false if opening fails or font setup fails.
         */
        private fun loadFile(library: FoxitQPLAndroid1811, newDocument: NewDocument): Boolean {
            val path = newDocument.path

            // An empty string is passed as the third argument; only a return of exactly 1 counts
            // as loaded.
            val returnCode = if (library.b) {
                FoxitQPLAndroid1811.DPLLoadFromFileA(
                    library.a,
                    path,
                    ""
                )
            } else {
                0
            }

            // The error code is read only after a failed open; a missing library or `library.b`
            // false yields 0.
            if (returnCode != 1) {
                val errorCode =
                    if (this.library == null)
                        0
                    else
                        if (this.library!!.b)
                            FoxitQPLAndroid1811.DPLLastErrorCode(this.library!!.a)
                        else
                            0
                Log.w("FoxitRenderer", "File $path could not be read or processed. Error code $errorCode.")
                return false
            } else {
                Log.d("FoxitRenderer", "Document $path was loaded.")
                this.openedPath = path
                // Signer key pairs are added for every field index from 1 to `a()` for which `g`
                // returns 6.
                signatureEngine?.addKeyPairs(
                    (1..library.a()).count { library.g(it) == 6 }
                )
            }

            // Recorded so that `ARG1_CLOSE` can remove this document later; a value of 0 is stored
            // when `library.b` is false.
            documentId =
                if (library.b)
                    FoxitQPLAndroid1811.DPLSelectedDocument(library.a)
                else
                    0

            // Written under the session monitor, matching the close and grid-page writers.
            synchronized(this@FoxitPdfSession) {
                pageCount = library.j()
            }

            // `k` is called for each page before its width and height are read, so each size is
            // stored under the page it was called with; a page count of 0 leaves the map empty.
            synchronized(pageSizes) {
                val pageCount = library.j()
                for (pageIndex in 1..pageCount) {
                    library.k(pageIndex)
                    pageSizes[pageIndex] = PageSize(
                        if (library.b) FoxitQPLAndroid1811.DPLPageWidth(library.a) else 0.0,
                        if (library.b) FoxitQPLAndroid1811.DPLPageHeight(library.a) else 0.0
                    )
                }
            }

            // The range 1..0 is empty, so a form without fields adds nothing here.
            val numFields = library.a()
            for (fieldIndex in 1..numFields) {
                val fieldElementId = FormElementId(fieldIndex, null, null, 0)

                var subCount = 0
                val fieldType = library.g(fieldIndex)
                var fieldRequired = false

                // Type-2 fields take "required" from their title. The test is case-sensitive:
                // "sign_required" and "a_required_b" count, "Required" does not.
                if (fieldType == 2) {
                    val fieldTitle = library.GetFormFieldTitle(fieldIndex)
                    if (fieldTitle.endsWith("_required", false) ||
                        fieldTitle.contains("_required_", false)
                    ) {
                        fieldRequired = true
                    }
                } else {
                    // For other types, only an exact 1 from the library marks the field required;
                    // `subCount` is reused later for checkboxes.
                    subCount =
                        if (library.b)
                            FoxitQPLAndroid1811.DPLGetFormFieldRequired(
                                library.a,
                                fieldIndex
                            )
                        else
                            0
                    if (subCount == 1) {
                        fieldRequired = true
                    }
                }

                val rect = fieldRect(fieldElementId)
                val fieldTitle = library.GetFormFieldTitle(fieldIndex)

                var checkboxValues: List<String>? = null

                // Type-3 fields get a two-entry value list. One sub-name gives [sub1, "Off"]; two
                // give [sub1, sub2]; any other count or an empty first sub-name falls back to
                // ["Off", "Yes"].
                if (library.g(fieldIndex) == 3) {
                    subCount =
                        if (library.b)
                            FoxitQPLAndroid1811.DPLGetFormFieldSubCount(library.a, fieldIndex)
                        else
                            0

                    var val1 = ""
                    var val2 = ""
                    // Counts other than 1 or 2 are only logged, leaving both values empty so that
                    // the fallback below applies.
                    when (subCount) {
                        0 -> Log.w("FoxitRenderer", "Checkbox has an empty list of values.")
                        1 -> {
                            val2 = library.GetFormFieldSubName(fieldIndex, 1)
                            val1 = "Off"
                        }
                        2 -> {
                            val2 = library.GetFormFieldSubName(fieldIndex, 1)
                            val1 = library.GetFormFieldSubName(fieldIndex, 2)
                        }
                        else ->
                            Log.w("FoxitRenderer", "Checkbox has an unexpected number of values: $subCount.")
                    }

                    // An empty first value means no usable sub-names, so the fixed pair is
                    // substituted.
                    if (val2.isEmpty()) {
                        val1 = "Yes"
                        val2 = "Off"
                    }

                    // A missing "Off" state is only logged; the values are used as read.
                    if (!listOf(val2, val1).contains("Off")) {
                        Log.d("FoxitRenderer", "Checkbox doesn't contain Off state.")
                    }
                    checkboxValues = listOf(val2, val1)
                }

                // The parent description is stored before kids are added to its `kids` list, so
                // the map entry and the kids share one list.
                val fieldDescription = FieldDescription(
                    fieldElementId, null,
                    fieldType,
                    fieldTitle,
                    checkboxValues,
                    fieldRequired,
                    rect, null,
                    library.d(fieldIndex), null, 128
                )
                fieldsByElementId[fieldElementId] = fieldDescription
                fieldValues[fieldElementId] =
                    library.GetFormFieldValue(fieldIndex)

                // Each kid gets its own map entry keyed by parent index plus kid index, with the
                // parent's type and required flag and the parent's id as back-reference.
                val kidCount =
                    if (library.b)
                        FoxitQPLAndroid1811.DPLGetFormFieldKidCount(library.a, fieldIndex)
                    else 0
                for (kidSeq in 1..kidCount) {
                    val kidIndex = if (library.b)
                        FoxitQPLAndroid1811.DPLGetFormFieldKidTempIndex(
                            library.a,
                            fieldIndex,
                            kidSeq
                        )
                    else 0

                    val kidElementId = FormElementId(
                        fieldIndex,
                        kidIndex, null, 0
                    )

                    // Example for type 4: the library returns "Ã©", which is the bytes C3 A9 read
                    // as Latin-1. Encoding to ISO-8859-1 and decoding as UTF-8 gives "é".
                    val kidName: String =
                        if (fieldType == 4) {
                            // Re-decode the Latin-1 title bytes as UTF-8.
                            val foxitName = library.GetFormFieldTitle(kidIndex)
                            val bytes = foxitName.toByteArray(Charsets.ISO_8859_1)
                            String(bytes, Charsets.UTF_8)
                        } else {
                            library.GetFormFieldTitle(kidIndex)
                        }

                    val rect2 = fieldRect(kidElementId)
                    val pageNo = library.d(kidIndex)
                    val kidDescriptionConcrete =
                        FieldKidDescription(kidElementId, kidName, rect2, pageNo)
                    fieldDescription.kids.add(kidDescriptionConcrete)
                    // Kid entries repeat the parent's type code, which matters to the type-6 scan
                    // below.
                    fieldsByElementId[kidElementId] = FieldDescription(
                        kidElementId, null,
                        fieldType,
                        kidName, null,
                        fieldRequired,
                        rect2, null,
                        pageNo,
                        fieldElementId, 128
                    )
                }
            }

            // Iterating a synchronizedMap must hold its lock, or a concurrent write can throw
            // ConcurrentModificationException. A field joins signedSignatureFieldIds when it has the type
            // code of created signature fields (6) and a non-empty value.
            synchronized(fieldsByElementId) {
                for (entry in fieldsByElementId.entries) {
                    val elementId = entry.key
                    val description = entry.value
                    if (description.fieldTypeFoxitCode == 6) {
                        val index = elementId.index
                        if (index != null) {
                            val value = library.GetFormFieldValue(index)
                            if (!value.isNullOrEmpty()) {
                                signedSignatureFieldIds.add(elementId)
                            }
                        }
                    }
                }
            }

            // Forced generation replaces any existing id with a fresh random UUID.
            if (newDocument.generateDocumentId) {
                val newId = UUID.randomUUID().toString()
                if (library.b) {
                    FoxitQPLAndroid1811.DPLSetCustomInformationA(
                        library.a,
                        "X-Paperless-Document-ID",
                        newId
                    )
                }
            } else if (newDocument.generateDocumentIdIfMissing) {
                // An existing id is kept unless `b(key)` returns null or a blank string.
                val hasCustomId = library.b("X-Paperless-Document-ID")
                if (hasCustomId == null || hasCustomId.isBlank()) {
                    val newId = UUID.randomUUID().toString()
                    if (library.b) {
                        FoxitQPLAndroid1811.DPLSetCustomInformationA(
                            library.a,
                            "X-Paperless-Document-ID",
                            newId
                        )
                    }
                }
            }

            // Both flags are written under the session monitor because they are read off the
            // worker thread.
            synchronized(this@FoxitPdfSession) {
                val value = library.b("X-Paperless-In-Flight-Signature")
                // The value is trimmed and lower-cased with an English locale, so " TRUE " gives
                // true; null or any other text gives false.
                inFlightSignature = value?.trim()?.toString()?.lowercase(Locale.ENGLISH) == "true"
            }

            synchronized(this@FoxitPdfSession) {
                val value = library.b("X-Paperless-Forcing-Biometric-Signature-Turned-Off")
                biometricSignatureOff =
                    value?.trim()?.toString()?.lowercase(Locale.ENGLISH) == "true"
            }

            // Date stamps are written after the field maps are filled, because the stamps are
            // found by scanning `fieldsByElementId`.
            applyDateStamps()

            // The font is deleted and then re-copied from assets on every load, so each load
            // starts from the bundled file.
            val fontFile = File(context.filesDir, "formFont.ttf")
            fontFile.delete()

            try {
                context.assets.open("Roboto-Regular.ttf").use { i ->
                    FileOutputStream(File(context.filesDir, "formFont.ttf")).use { o ->
                        i.copyTo(o)
                        o.flush()
                    }
                }
            } catch (e: IOException) {
                Log.e("FoxitRenderer", "Error during coping font file.", e)
                return false
            }

            val fontPath = fontFile.absolutePath
            // The font is subsetted to `glyphCharset`; a zero index ends the load with false even
            // though the document stays open in the library.
            val addedFontIndex =
                if (library.b)
                    FoxitQPLAndroid1811.DPLAddTrueTypeSubsettedFontFromFileA(
                        library.a,
                        fontPath,
                        this.glyphCharset,
                        0
                    )
                else 0

            // Returning false here makes `loadDocument` report failure, although the maps above
            // are already filled.
            if (addedFontIndex == 0) return false

            fontId = if (library.b)
                FoxitQPLAndroid1811.DPLAddFormFont(library.a, addedFontIndex)
            else 0

            // A zero form-font id is treated the same way as a failed subset.
            if (fontId == 0) return false

            val fid = fontId!!
            // Only fields for which `g` returns 1 are switched to the added font; other fields
            // keep theirs.
            for (fieldIndexForFont in 1..library.a()) {
                if (library.g(fieldIndexForFont) == 1) {
                    if (library.b) {
                        FoxitQPLAndroid1811.DPLSetFormFieldFont(
                            library.a,
                            fieldIndexForFont,
                            fid
                        )
                    }
                }
            }

            return true
        }

        /**
         * Writes today's date into every field whose name ends in "_ps_cdate", using that field's
         * own date format.
         */
        private fun applyDateStamps() {
            if (library == null) return

            synchronized(fieldsByElementId) {
                for (entry in fieldsByElementId.entries) {
                    val name = entry.value.fieldName ?: continue
                    // Entries without a name, or with any other suffix, are skipped.
                    if (!name.endsWith("_ps_cdate")) continue

                    // The format comes from the field description, so fields can show different
                    // date layouts.
                    val format = entry.value.getDateFormat()
                    val fieldIndex = entry.key.index
                    if (fieldIndex != null) {
                        val dateStr = format.format(Date())
                        if (library!!.b) {
                            FoxitQPLAndroid1811.DPLSetFormFieldValueA(
                                library!!.a,
                                fieldIndex,
                                dateStr
                            )
                        }
                    }
                }
            }
        }

        /**
         * Marks every field read-only except those for which `g` returns 6, so signature fields
         * stay usable.
         */
        private fun lockFormFields() {
            if (library == null) return
            for (fieldIndex in 1..library!!.a()) {
                // Each field's type is checked before `library.b`, so the loop walks every index
                // even when no native call is made.
                if (library!!.g(fieldIndex) != 6 && library!!.b) {
                    FoxitQPLAndroid1811.DPLSetFormFieldReadOnly(library!!.a, fieldIndex, 1)
                }
            }
        }

        /**
         * Encodes the bitmap, fits it into the field's area on `pageNumber`, hides the field, and
         * posts `ARG2_ADDED_IMAGE` with the page number.
         */
        private fun addPushButtonImage(pb: PushButtonImage) {
            var imageBytes: ByteArray? = null
            // PNG at quality 100 is lossless; the stream is closed by `use` after the bytes are
            // copied out.
            ByteArrayOutputStream().use { out ->
                pb.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
                imageBytes = out.toByteArray()
            }

            // Encoding happens before this check, so a missing library still costs a compression.
            if (library == null) return

            library!!.k(pb.pageNumber)
            // Ids without an index end here without posting a result, after `k` has been called
            // with the page.
            val fieldIndex = pb.elementId.index ?: return

            val imageIndex = if (library!!.b)
                FoxitQPLAndroid1811.DPLAddImageFromString(library!!.a, imageBytes, 6)
            else
                0

            // The box is taken from `c` with indexes 0 to 3 for the field; if adding the image
            // failed, nothing is fitted.
            if (imageIndex != 0) {
                val left = library!!.c(fieldIndex, 0)
                val top = library!!.c(fieldIndex, 1)
                val width = library!!.c(fieldIndex, 2)
                val height = library!!.c(fieldIndex, 3)
                if (library!!.b) {
                    FoxitQPLAndroid1811.DPLFitImage(
                        library!!.a,
                        left,
                        top,
                        width,
                        height,
                        1,
                        1,
                        0
                    )
                }
            }

            // The field is set to not visible even when the image was not added.
            if (library!!.b) {
                FoxitQPLAndroid1811.DPLSetFormFieldVisible(library!!.a, fieldIndex, 0)
            }

            // The page number goes in `arg2`, matching the single-image command.
            val msg = Message.obtain(
                mainHandler,
                ARG1_EMPTY_RESULT,
                ARG2_ADDED_IMAGE,
                pb.pageNumber,
                null
            )
            mainHandler.sendMessage(msg)
        }

        /**
         * Builds a rectangle from `c` values 0 to 3. For values 50, 700, 200 and 40 it gives
         * RectF(50, 660, 250, 700), with index 1 used as the bottom.
         */
        private fun fieldRect(id: FormElementId): RectF? {
            val lib = library ?: return null
            // A kid's own index wins over the parent index; null is returned when neither is set
            // or no library exists.
            val child = id.kidTempIndex ?: id.index ?: return null

            // Each value is read from the library separately; index 1 minus index 3 becomes the
            // top edge.
            val fieldRect = RectF(
                lib.c(child, 0).toFloat(),
                lib.c(child, 1).toFloat() - lib.c(child, 3).toFloat(),
                lib.c(child, 0).toFloat() + lib.c(child, 2).toFloat(),
                lib.c(child, 1).toFloat()
            )

            return fieldRect
        }
    }

    /**
     * `ARG1_*` codes are worker commands sent in `arg1`. `ARG2_*` codes and `msgArg2Loaded`
     * identify results and also travel in `arg1` of messages whose `what` is `ARG1_EMPTY_RESULT`.
     */
    companion object {
        /**
         * Command codes must stay distinct from each other: 0 to 13 with 14 unused in the shown
         * set. `ARG1_SIGN` is 4 despite its later position.
         */
        private const val ARG1_INITIALIZE = 0
        private const val ARG1_DESTROY = 1
        private const val ARG1_SET_FILE_PATH = 2
        private const val ARG1_SAVE = 3
        private const val ARG1_CLOSE = 5
        private const val ARG1_RENDER = 6
        private const val ARG1_SET_FIELD_VALUE = 7
        private const val ARG1_LOCK_FIELDS = 8
        private const val ARG1_NEW_SIGNATURE_FIELD = 9
        private const val ARG1_ADD_IMAGE = 10
        private const val ARG1_ADD_PUSH_BUTTON_IMAGE = 11
        private const val ARG1_NEW_SIGNATURE_WITH_IMAGE = 13
        private const val ARG1_SIGN = 4
        private const val ARG1_ADD_PUSH_BUTTON_IMAGE_BATCH = 12

        /**
         * Used as `what` on every result message; it shares the value 0 with `ARG1_INITIALIZE` and
         * `ARG2_SIGNED`, but these travel in different slots.
         */
        private const val ARG1_EMPTY_RESULT = 0

        /**
         * Result codes must stay distinct from `msgArg2Loaded` (1) because the receiver tells
         * outcomes apart by this value alone.
         */
        private const val ARG2_SAVED = 2
        private const val ARG2_SIGNED = 0
        private const val ARG2_NEW_SIGN_FIELD = 3
        private const val ARG2_ADDED_IMAGE = 4
        private const val ARG2_ADDED_PUSH_BUTTON_IMAGE = 5
        private const val msgArg2Loaded = 1
    }
}
