/*
 * Shows one rendered PDF page with an interactive form overlay, a drawing tool strip and the
 * placement of new signature boxes. In onCreateView the fragment takes its view model from the
 * parent PdfDocumentFragment, builds the overlay's field descriptions, then asks the form engine
 * worker to render the page bitmap, which comes back through a listener. Taps on active fields
 * open one of the nested dialogs, chosen by Foxit type code and name suffix; each dialog reaches
 * the same view model through its grandparent fragment and writes values back there.
 * NewSignatureHandler converts touches between view and page coordinates to preview a box and then
 * request a new signature field.
 */
package app.ui

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.os.Debug
import android.os.Message
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.NoSuchElementException
import kotlin.math.max
import kotlin.math.min
import app.signature.FoxitPdfSession
import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment
import pl.fenvidor.sign.pdfsigner.application.ui.widget.PaintView
import pl.fenvidor.sign.pdfsigner.application.ui.widget.PdfOverlayView
import pl.fenvidor.sign.pdfsigner.application.ui.widget.SignView
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel
import pl.fenvidor.sign.pdfsigner.R
import form.field.FieldType
import form.field.FormElementId
import utils.ViewUtils
import app.ui.ClickListeners as ClickListener
import app.ui.ViewStateConsumer as ConsumerState

/**
 * Fragment for a single page; as a PictureCallback it receives photos taken by its child
 * TakePictureFragment and stores them into push button fields.
 */
class PdfPageFragment : Fragment, TakePictureFragment.PictureCallback {

    /**
     * Page this fragment shows. It is matched against each field's pageNumber and passed to the
     * dialogs and worker messages. When it is null, no bitmap is requested and computeRect returns
     * an empty rectangle.
     */
    @JvmField var pageNumber: Int? = null

    /**
     * No-argument constructor, so the framework can recreate the fragment; the page number then
     * comes back from saved state in onCreate.
     */
    constructor() : this(null)

    constructor(pn: Int?) : super() {
        pageNumber = pn
        Log.d(TAG, "Fragment for page $pageNumber created.")
    }

    /**
     * Set in onCreateView from parentFragment, so any member that reads it must run after the view
     * exists.
     */
    lateinit var baseFragment: PdfDocumentFragment
    /**
     * Shared with the parent document fragment and with every dialog opened from this page, which
     * is how values typed in a dialog reach the overlay.
     */
    lateinit var viewModel: PdfDocumentViewModel

    lateinit var layout: View
    lateinit var pdfOverlayView: PdfOverlayView
    lateinit var painterView : PaintView
    lateinit var toolStripLayout: ConstraintLayout
    lateinit var stripBackground: View

    override fun onSaveInstanceState(outState: Bundle) {
        // A null page number is saved as 1, so a recreated fragment always gets a concrete page.
        outState.putInt("pageNumber", pageNumber ?: 1)
    }

    /**
     * Child fragment that takes photos for push buttons; results return through onPictureTaken.
     */
    lateinit var cameraFragment: TakePictureFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) pageNumber = savedInstanceState.getInt("pageNumber")

        // Looks up an existing instance by tag first, so that recreation after a configuration
        // change reuses the restored child and does not add a second one.
        var fragment =
            childFragmentManager.findFragmentByTag("take_picture_fragment") as TakePictureFragment?
        if (fragment == null) {
            fragment = TakePictureFragment()
            childFragmentManager.beginTransaction().also {
                // Container id 0 adds the fragment without attaching it to any view; commit runs
                // asynchronously.
                it.add(0, fragment, "take_picture_fragment")
                it.commit()
            }
        }
        cameraFragment = fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        layout = inflater.inflate(R.layout.fragment_pdf_page, container, false)

        // The cast throws if this fragment is hosted anywhere other than inside
        // PdfDocumentFragment.
        baseFragment = parentFragment as PdfDocumentFragment
        viewModel = baseFragment.viewModel

        pdfOverlayView = layout.findViewById(R.id.pdfOverlayView) as PdfOverlayView
        painterView = layout.findViewById(R.id.painterView) as PaintView
        toolStripLayout = layout.findViewById(R.id.toolStripConstraintLayout)
        stripBackground = layout.findViewById(R.id.stripBackgroundView)

        // Must come after viewModel is assigned, because refreshOverlay reads the form fields and
        // values from it.
        refreshOverlay()

        pdfOverlayView.fieldStateChecker = viewModel

        pageNumber?.let {
            // The overlay's page size is taken from the view model's per-page offsets; nothing is
            // set when the page number is null.
            pdfOverlayView.pageWidth = viewModel.getOffsetX(it)
            pdfOverlayView.pageHeight = viewModel.getOffsetY(it)
        }

        pdfOverlayView.setOnAcroFieldClickListener { id ->

            val fd = viewModel.formFields[id]
            // A field with no visibility entry counts as inactive, so the tap is ignored.
            val active = viewModel.elementVisibility.value?.get(id) ?: false

            if (active && fd != null) {
                when (fd.fieldTypeFoxitCode) {

                    // Text field
                    1 -> {
                        // Text fields are routed by name suffix: "_ps_date" opens a date picker,
                        // "_ps_signed_decimal" opens the numeric keypad, and "_ps_cdate" opens
                        // nothing. Every other text field gets a free text dialog.
                        if (fd.fieldName?.endsWith("_ps_date") == true) {
                            val sdf = fd.getDateFormat()
                            var date = Date()
                            val value = viewModel.getFieldValue(id)
                            try {
                                // An unparsable stored value leaves the date as today, so the
                                // picker still opens on a valid day.
                                date = sdf.parse(value) ?: Date()
                            } catch (e: ParseException) {
                                Log.e(TAG, "Invalid date.")
                            }
                            DateDialog(id, pageNumber, date).show(childFragmentManager, null)
                        } else if (fd.fieldName?.endsWith("_ps_signed_decimal") == true) {
                            val value = viewModel.getFieldValue(id)
                            NumericDialog(id, pageNumber, value).show(childFragmentManager, null)
                        } else if (fd.fieldName?.endsWith("_ps_cdate") != true) {
                            val value = viewModel.getFieldValue(id)
                            TextFieldDialog(id, pageNumber, value).show(childFragmentManager, null)
                        }
                    }

                    // Check box or radio button
                    3,
                    4 -> {
                        // Toggling changes state only in the view model, so the overlay is
                        // invalidated at once to redraw the new check mark.
                        viewModel.toggleElement(id)
                        pdfOverlayView.invalidate()
                    }

                    // Push button
                    2 -> {
                        PhotoDialog(id, pageNumber).show(childFragmentManager, null)
                    }

                    // Signature field
                    6 -> {
                        SignatureDialog(id, pageNumber).show(childFragmentManager, "")
                    }

                }
            }
        }

        // Setup new signature handler
        context?.let {
            // Without a context no handler is installed, and the overlay gets no signature
            // placement callbacks.
            pdfOverlayView.newSignatureHandlerCallback = NewSignatureHandler(it)
        }

        // Add signatures to overlay
        pdfOverlayView.signatures = viewModel.overlayCache

        // Block editing in the overlay when the document is confirmed or locked
        pdfOverlayView.readOnly =
            viewModel.documentState().isConfirmed() || viewModel.documentState().isLocked()

        // Rendering is asynchronous; the overlay shows no bitmap until the worker calls back.
        requestBitmap()

        layout.apply {

            // Pencil
            findViewById<View>(R.id.pencilImageView)?.let {
                // Each strip control is bound with its own action code. Controls missing from the
                // inflated layout are skipped through the safe call.
                ClickListener.bind(this@PdfPageFragment, 0, it)
            }

            // Highlighter
            findViewById<View>(R.id.highlighterImageView)?.let {
                ClickListener.bind(this@PdfPageFragment, 4, it)
            }

            // Eraser
            findViewById<View>(R.id.eraserImageView)?.let {
                ClickListener.bind(this@PdfPageFragment, 5, it)
            }

            // Thin thickness
            findViewById<View>(R.id.thicknessThinFrameImageView)?.let {
                ClickListener.bind(this@PdfPageFragment, 6, it)
            }
            // The same view receives a second binding with a different code.
            findViewById<View>(R.id.thicknessThinFrameImageView)?.let {
                ClickListener.bind(this@PdfPageFragment, 7, it)
            }

            // Normal thickness
            findViewById<View>(R.id.thicknessNormalFrameImageView)?.let {
                ClickListener.bind(this@PdfPageFragment, 8, it)
            }
            // The same view receives a second binding with a different code.
            findViewById<View>(R.id.thicknessNormalFrameImageView)?.let {
                ClickListener.bind(this@PdfPageFragment, 9, it)
            }

            // Thick thickness
            findViewById<View>(R.id.thicknessThickFrameImageView)?.let {
                ClickListener.bind(this@PdfPageFragment, 10, it)
            }

            // Black color
            findViewById<View>(R.id.colorBlackFrameImageView)?.let {
                ClickListener.bind(this@PdfPageFragment, 11, it)
            }

            // Green color
            findViewById<View>(R.id.colorGreenFrameImageView)?.let {
                ClickListener.bind(this@PdfPageFragment, 12, it)
            }

            // Red color
            findViewById<View>(R.id.colorRedFrameImageView)?.let {
                ClickListener.bind(this@PdfPageFragment, 1, it)
            }

            // Finish drawing
            findViewById<View>(R.id.finishImageView)?.let {
                ClickListener.bind(this@PdfPageFragment, 2, it)
            }

            // Clear progress
            findViewById<View>(R.id.clearImageView)?.let {
                ClickListener.bind(this@PdfPageFragment, 3, it)
            }

        }

        Log.d(TAG, "Fragment for page $pageNumber has created view.")
        // Diagnostic logging of JVM heap figures, converted from bytes to MiB by integer division.
        val rt = Runtime.getRuntime()
        Log.d(
            TAG,
            "Memory: free=${rt.freeMemory() / MiB} MiB, total=${rt.totalMemory() / MiB} MiB, " + " max=${rt.maxMemory() / MiB} MiB."
        )
        Log.d(
            TAG,
            "Native memory (heap): " + "free=${Debug.getNativeHeapFreeSize() / MiB} MiB, " + "size=${Debug.getNativeHeapSize() / MiB} MiB, " + "allocated=${Debug.getNativeHeapAllocatedSize() / MiB}."
        )

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // while the fragment lives on.
        viewModel.elementVisibility.observe(
            viewLifecycleOwner, ConsumerState(this, 0)
        )

        viewModel.paintTool.observe(
            viewLifecycleOwner, ConsumerState(this, 1)
        )

        viewModel.paintColor.observe(
            viewLifecycleOwner, ConsumerState(this, 2)
        )

        viewModel.paintThickness.observe(
            viewLifecycleOwner, ConsumerState(this, 3)
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "Fragment for page $pageNumber has destroyed view.")
    }

    override fun onDetach() {
        super.onDetach()
        Log.d(TAG, "Fragment for page $pageNumber detached. ")
    }

    override fun onStop() {
        // Leaving the page resets any zoom, so the page is shown unzoomed when it becomes visible
        // again.
        super.onStop()

        // Restore default viewport and image matrix
        pdfOverlayView.zoomEngine?.viewport = RectF(0f, 0f, 1f, 1f)
        // A copy of baseMatrix is assigned, so later pan or zoom changes to imageMatrix cannot
        // modify the base matrix.
        pdfOverlayView.imageMatrix = Matrix(pdfOverlayView.baseMatrix)
        pdfOverlayView.transformListener = null
        pdfOverlayView.invalidate()
    }

    /**
     * Queues a render request for this page on the form engine's worker. The Message carries a
     * fresh id as what, the operation code 6 as arg1, the page number as arg2 and the listener as
     * obj. The listener stores the returned bitmap on the overlay and redraws it.
     */
    fun requestBitmap() {
        pageNumber?.let { pn ->
            val listenerObj = FoxitPdfSession.PageRenderListener { bitmap ->
                pdfOverlayView.bitmap = bitmap
                pdfOverlayView.setImageBitmap(bitmap)
                pdfOverlayView.invalidate()
            }
            viewModel.formEngine.apply {
                // 6: render the page bitmap
                worker.sendMessage(
                    Message.obtain(
                        worker,
                        nextMessageId(),
                        6,
                        pn,
                        listenerObj
                    )
                )
            }
        }
    }

    /**
     * Base for the field dialogs. It keeps the field id and page number across recreation, since a
     * DialogFragment can be rebuilt through its no-argument constructor.
     */
    open class ElementDialog : DialogFragment {

        @JvmField var fieldId: FormElementId? = null
        @JvmField var pageNumber: Int? = null

        constructor() : this(null, null)

        constructor(ai: FormElementId?, pn: Int?) : super() {
            fieldId = ai
            pageNumber = pn
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // On recreation the constructor values are null, so both are read back from the bundle
            // that onSaveInstanceState filled.
            if (savedInstanceState != null) {
                fieldId = savedInstanceState.getParcelable(FIELD_ID)
                pageNumber = savedInstanceState.getInt(PAGE_NUMBER)
            }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            // Null values are not written, so the matching keys are missing from the bundle.
            fieldId?.let { id -> outState.putParcelable(FIELD_ID, id) }
            pageNumber?.let { pn -> outState.putInt(PAGE_NUMBER, pn) }
        }

        companion object {
            private const val FIELD_ID = "elementId"
            private const val PAGE_NUMBER = "pageNumber"
        }

    }

    /**
     * Free text editor for a form field. The value is written to the view model only through
     * submitText, which the positive button and the IME action handlers receive this dialog for.
     */
    class TextFieldDialog : ElementDialog {

        private var initialValue: String? = null

        private lateinit var viewModel: PdfDocumentViewModel
        private lateinit var editText: EditText

        constructor() : super(null, null) {
            initialValue = null
        }

        constructor(id: FormElementId?, pn: Int?, initialValue: String?) : super(id, pn) {
            this.initialValue = initialValue
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            // Saves the text as currently edited, not the initial value, so edits in progress
            // survive recreation.
            outState.putString(VALUE, editText.text.toString())
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

            // The dialog is shown on PdfPageFragment's child manager, so the document fragment is
            // two levels up.
            val baseFragment = parentFragment?.parentFragment as PdfDocumentFragment
            viewModel = baseFragment.viewModel

            editText = EditText(requireContext()).also {
                // Saved text takes precedence over the constructor value; after recreation
                // initialValue is null anyway.
                if (savedInstanceState != null) {
                    it.setText(savedInstanceState.getString(VALUE))
                } else {
                    it.setText(initialValue)
                }
            }
            editText.apply {
                layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                inputType = InputType.TYPE_CLASS_TEXT
                imeOptions = EditorInfo.IME_ACTION_DONE
                setOnEditorActionListener(PdfEditorActionListener(this@TextFieldDialog, baseFragment))
                requestFocus()
            }

            return MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle(getString(R.string.field_value_title))
                setMessage(getString(R.string.enter_data))
                setView(editText)
                setPositiveButton(R.string.ok, DialogClickHandler2(this@TextFieldDialog, baseFragment))
            }.create()
        }

        /**
         * Writes the current text into the field, then invalidates the page so it redraws with the
         * new value. The page is invalidated even when fieldId is null and nothing was stored.
         */
        fun submitText(baseFragment: PdfDocumentFragment) {
            val value = editText.text.toString()
            fieldId?.also { id ->
                viewModel.setFieldValue(id, value)
            } ?: Log.w(TAG, "ElementId is null")
            baseFragment.invalidatePage(pageNumber)
        }

        companion object {
            private const val VALUE = "text_field_value"
        }

    }

    /**
     * Date picker for text fields whose names end in "_ps_date"; the chosen date is handled by
     * PdfDateSetListener.
     */
    class DateDialog : ElementDialog {

        private var date: Date? = null

        constructor() : super(null, null) {
            date = null
        }

        constructor(fi: FormElementId?, pi: Int?, date: Date?) : super(fi, pi) {
            this.date = date
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val baseFragment = parentFragment?.parentFragment as PdfDocumentFragment
            val viewModel = baseFragment.viewModel

            // Starts from the current date and time and is overridden by the parsed field date
            // when one was passed in. Calendar.MONTH is zero-based, which is the form
            // DatePickerDialog expects.
            val calendar = Calendar.getInstance()
            date?.also { calendar.time = it }
            val y: Int = calendar.get(Calendar.YEAR)
            val m: Int = calendar.get(Calendar.MONTH)
            val d: Int = calendar.get(Calendar.DAY_OF_MONTH)

            return DatePickerDialog(
                requireContext(), PdfDateSetListener(this, viewModel, baseFragment), y, m, d
            )
        }

    }

    /**
     * Confirmation dialog for a push button photo; the positive button goes through
     * DialogClickHandler with this dialog.
     */
    class PhotoDialog : ElementDialog {

        constructor() : super(null, null)

        constructor(ai: FormElementId?, pn: Int?) : super(ai, pn)

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val baseFragment = parentFragment?.parentFragment as PdfDocumentFragment
            val viewModel = baseFragment.viewModel

            val pushButtonImages = viewModel.pushButtonImages
            // The title reflects whether an image is already stored for this button: replace if
            // so, take if not.
            val titleResId =
                if (pushButtonImages.containsKey(fieldId)) R.string.replace_photo_title else R.string.take_photo_title

            return MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle(getString(titleResId))
                setPositiveButton(getString(R.string.ok), DialogClickHandler(this@PhotoDialog))
                setNegativeButton(getString(R.string.no), null)
            }.create()
        }

    }

    /**
     * Dialog that draws on the field's overlay signature object in a SignView, with a clear button
     * and an OK button.
     */
    class SignatureDialog : ElementDialog {

        lateinit var viewModel: PdfDocumentViewModel
        lateinit var signView: SignView

        constructor() : super(null, null)

        constructor(ai: FormElementId?, pi: Int?) : super(ai, pi)

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val baseFragment = parentFragment?.parentFragment as PdfDocumentFragment
            viewModel = baseFragment.viewModel

            val inflater = requireActivity().layoutInflater
            val constraintLayout = inflater.inflate(R.layout.layout_signature, null)
            signView = constraintLayout.findViewById(R.id.signature) as SignView
            // The SignView draws directly on the view model's overlay object for this field,
            // creating it on first use, so strokes are held by the view model.
            fieldId?.also { signView.signature = viewModel.getOrCreateOverlay(it) }
            signView.invalidate()

            constraintLayout.findViewById<Button>(R.id.clearButton)
                .setOnClickListener(ClickHandler(this))

            return MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle(getString(R.string.signature_title))
                setMessage(getString(R.string.sign_the_document_message))
                setView(constraintLayout)
                setPositiveButton(getString(R.string.ok), DialogClickHandler2(this@SignatureDialog, baseFragment))
            }.create().also {
                // Back press and outside taps are both disabled, so the dialog can only be closed
                // through its buttons.
                isCancelable = false
                it.setCanceledOnTouchOutside(false)
            }
        }

    }

    /**
     * Numeric entry for "_ps_signed_decimal" fields through an on-screen keypad. The keys go to
     * onKeyPressed, which edits the EditText through an InputConnection.
     */
    class NumericDialog : ElementDialog {

        private var initialValue: String? = null

        lateinit var numericEditText: EditText
        private lateinit var inputConnection: InputConnection

        constructor() : super(null, null) {
            initialValue = null
        }

        constructor(ai: FormElementId?, pn: Int?, initialValue: String?) : super(ai, pn) {
            this.initialValue = initialValue
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val baseFragment = parentFragment?.parentFragment as PdfDocumentFragment
            val viewModel = baseFragment.viewModel

            val inflater = requireActivity().layoutInflater
            val view = inflater.inflate(R.layout.layout_numeric_field, null)

            numericEditText = view.findViewById(R.id.numericEditText) as EditText
            numericEditText.apply {
                // The field is neither focusable nor selectable, so the system keyboard does not
                // open and only the keypad buttons change its text.
                setRawInputType(InputType.TYPE_CLASS_TEXT)
                isFocusable = false
                setTextIsSelectable(false)
            }

            view.findViewById<ConstraintLayout>(R.id.keyboardConstraintLayout).apply {
                ViewUtils.setChildrenEnabled(this, true)
            }

            // Gives programmatic insert and delete operations on numericEditText that honour its
            // cursor and selection.
            inputConnection = numericEditText.onCreateInputConnection(EditorInfo())

            // The initial value is inserted only on first creation, not when the dialog is rebuilt
            // from saved state.
            if (savedInstanceState == null) {
                if (!initialValue.isNullOrEmpty())
                    inputConnection.commitText(initialValue, 1)
            }

            view.findViewById<Button>(R.id.num0Button).setOnClickListener(KeypadClickListener(this, 0))
            view.findViewById<Button>(R.id.num1Button).setOnClickListener(KeypadClickListener(this, 4))
            view.findViewById<Button>(R.id.num2Button).setOnClickListener(KeypadClickListener(this, 5))
            view.findViewById<Button>(R.id.num3Button).setOnClickListener(KeypadClickListener(this, 6))
            view.findViewById<Button>(R.id.num4Button).setOnClickListener(KeypadClickListener(this, 7))
            view.findViewById<Button>(R.id.num5Button).setOnClickListener(KeypadClickListener(this, 8))
            view.findViewById<Button>(R.id.num6Button).setOnClickListener(KeypadClickListener(this, 9))
            view.findViewById<Button>(R.id.num7Button).setOnClickListener(KeypadClickListener(this, 10))
            view.findViewById<Button>(R.id.num8Button).setOnClickListener(KeypadClickListener(this, 11))
            view.findViewById<Button>(R.id.num9Button).setOnClickListener(KeypadClickListener(this, 12))
            view.findViewById<Button>(R.id.numCommaButton).setOnClickListener(KeypadClickListener(this, 1))
            view.findViewById<Button>(R.id.numMinusButton).setOnClickListener(KeypadClickListener(this, 2))
            view.findViewById<Button>(R.id.numDelButton).setOnClickListener(KeypadClickListener(this, 3))

            return MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle(getString(R.string.numeric_value_title))
                setView(view)

                setPositiveButton(getString(R.string.ok), DialogClickListener(this@NumericDialog, viewModel, baseFragment))
            }.create()
        }

        /**
         * Deletes on "DEL". For any other symbol it builds the text that would result from
         * inserting the symbol at the cursor, and commits it only if that text parses as a number
         * once commas become dots. Example: "12" then "," gives "12." and is accepted; "1," then
         * "," gives "1.." and throws, so the key is ignored. A single-character result is not
         * parsed, so a leading "-" or "," is allowed.
         */
        fun onKeyPressed(symbol: String) {
            if (symbol == "DEL") {
                // With a selection, committing an empty string replaces it; otherwise one
                // character before the cursor is removed.
                val selectedText = inputConnection.getSelectedText(0)
                if (selectedText.isNullOrEmpty())
                    inputConnection.deleteSurroundingText(1, 0)
                else inputConnection.commitText("", 1)
                return
            }
            // Only up to 256 characters on each side of the cursor are read for the check.
            val beforeText = inputConnection.getTextBeforeCursor(256, 0)
            val afterText = inputConnection.getTextAfterCursor(256, 0)
            try {
                val text = beforeText.toString() + symbol + afterText.toString()
                if (text.length > 1) text.replace(",", ".").toDouble()
                inputConnection.commitText(symbol, 1)
            } catch (e: NumberFormatException) {
                return
            }
        }

    }

    /**
     * Inner class, so it reads the outer fragment's pageNumber and viewModel. The overlay calls
     * onPress, onMove and onRelease or onHoverExit while the user drags a new signature box. A
     * dashed preview view lives in the overlay's parent between press and release.
     */
    inner class NewSignatureHandler(val context: Context) : PdfOverlayView.SignatureHandlerCallback {

        private var boundsView: View? = null
        /**
         * Id of the preview view, needed so ConstraintSet can constrain it.
         */
        private var viewId: Int = View.NO_ID

        override fun onPress(
            ev: Float,
            ew: Float,
            matrix: Matrix,
            viewParent: ViewParent?,
            bitmapRect: Rect?
        ) {
            // The preview is positioned with ConstraintSet, so any other parent type is rejected
            // and nothing is shown.
            if (viewParent !is ConstraintLayout) {
                Log.e(TAG, "ConstraintLayout expected.")
                return
            }
            val rect = computeRect(ev, ew, matrix, bitmapRect)
            viewId = View.generateViewId()
            View(context).apply {
                id = viewId
                // The preview has the size of the mapped signature box, so its on-screen size
                // follows the current zoom.
                layoutParams = ViewGroup.LayoutParams(rect.width().toInt(), rect.height().toInt())
                background = ShapeDrawable().also {
                    it.shape = RectShape()
                    it.paint.apply {
                        color = Color.BLACK
                        strokeWidth = 4f
                        style = Paint.Style.STROKE
                        pathEffect = DashPathEffect(floatArrayOf(8f, 12f), 0f)
                    }
                }
                // Pin the bounds view to the parent's top-left corner
                viewParent.addView(this)
                ConstraintSet().also { set ->
                    set.clone(viewParent)
                    set.connect(viewId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
                    set.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                    set.applyTo(viewParent)
                }
                // With the view pinned at the parent's origin, the translation puts it exactly at
                // the box's view coordinates; onMove updates only these values.
                translationX = rect.left
                translationY = rect.top
            }.also {
                boundsView = it
            }
        }

        override fun onRelease(
            ev: Float,
            ew: Float,
            matrix: Matrix,
            viewParent: ViewParent?,
            bitmapRect: Rect?
        ): RectF {
            // computeRect returns view coordinates; mapping through the inverse image matrix turns
            // them back into page coordinates, which the new field is created with. If the matrix
            // cannot be inverted, the rectangle keeps its view coordinates.
            val pageRectF = computeRect(ev, ew, matrix, bitmapRect)
            val imageMatrixInvert = Matrix()
            matrix.invert(imageMatrixInvert)
            imageMatrixInvert.mapRect(pageRectF)

            pageNumber?.also { pn ->
                baseFragment.viewModel.apply {
                    // A new field invalidates earlier confirmation and signing, so both flags are
                    // reset before the field is queued. The enablement updates then run.
                    isConfirmed.value = false
                    canSign.value = false
                    formEngine.apply {
                        // 9: add a new signature field
                        worker.sendMessage(
                            Message.obtain(
                                worker,
                                nextMessageId(),
                                9,
                                0,
                                FoxitPdfSession.NewSignatureField(pn, pageRectF)
                            )
                        )
                    }
                    updateSubmitEnabled()
                    updateSaveEnabled()
                    updateRemoveEnabled()
                }
            }

            // The field request has already been sent here, so a wrong parent type only skips
            // removing the preview.
            if (viewParent !is ConstraintLayout) {
                Log.e(TAG, "ConstraintLayout expected.")
                return pageRectF
            }
            // Clearing the constraints before removal keeps the parent's ConstraintSet free of
            // entries for a view that is gone.
            boundsView?.let {
                ConstraintSet().also { set ->
                    set.clone(viewParent)
                    set.clear(it.id)
                    set.applyTo(viewParent)
                }
                viewParent.removeView(it)
                boundsView = null
            }

            return pageRectF
        }

        /**
         * The drag left the overlay without a release, so only the preview is removed and no field
         * is requested.
         */
        override fun onHoverExit(viewParent: ViewParent?) {
            if (viewParent !is ConstraintLayout) {
                Log.e(TAG, "ConstraintLayout expected.")
                return
            }
            boundsView?.let {
                ConstraintSet().also { set ->
                    set.clone(viewParent)
                    set.clear(it.id)
                    set.applyTo(viewParent)
                }
                viewParent.removeView(it)
                boundsView = null
            }
        }

        override fun onMove(
            ev: Float,
            ew: Float,
            matrix: Matrix,
            viewParent: ViewParent?,
            bitmapRect: Rect?
        ) {
            val rect = computeRect(ev, ew, matrix, bitmapRect)
            boundsView?.translationX = rect.left
            boundsView?.translationY = rect.top
        }

        /**
         * Clamps the touch point to the bitmap's on-screen bounds, maps it into page space,
         * centres a SIGN_WIDTH by SIGN_HEIGHT box on it and clamps the box inside the page. It
         * then maps the box back through matrix into view coordinates. Example with identity
         * matrix, bitmap 0,0,500,700 and page 600 by 800: a touch at 10,10 gives a corner at about
         * -54.6,-29.9, which is clamped to 0,0, so the result is 0,0,129.13,79.71. An empty RectF
         * comes back when there is no page, no page size or no inverse.
         */
        fun computeRect(ev: Float, ew: Float, matrix: Matrix, bitmapRect: Rect?): RectF {
            val rectF = RectF()
            pageNumber?.let {
                val containerWidth = viewModel.getOffsetX(it)?.toFloat()
                val containerHeight = viewModel.getOffsetY(it)?.toFloat()
                if (containerWidth == null || containerHeight == null) return rectF
                // bitmapRect is asserted non-null with the !! operator, so a null value throws
                // here.
                var x = max(ev, bitmapRect!!.left.toFloat())
                var y = max(ew, bitmapRect.top.toFloat())
                x = min(x, bitmapRect.right.toFloat())
                y = min(y, bitmapRect.bottom.toFloat())
                val invertMatrix = Matrix()
                if (matrix.invert(invertMatrix)) {
                    val mappedPoints = FloatArray(2).also { m ->
                        invertMatrix.mapPoints(m, floatArrayOf(x, y))
                    }
                    x = mappedPoints[0] - SIGN_WIDTH / 2f
                    y = mappedPoints[1] - SIGN_HEIGHT / 2f
                    x = max(0f, x)
                    y = max(0f, y)
                    // The upper clamps run after the zero clamps, so on a page smaller than the
                    // box the position can become negative.
                    x = min(x, containerWidth - SIGN_WIDTH)
                    y = min(y, containerHeight - SIGN_HEIGHT)
                    matrix.mapRect(rectF, RectF(x, y, x + SIGN_WIDTH, y + SIGN_HEIGHT))
                }
            }
            return rectF
        }

    }

    /**
     * Mirrors the view model's current tool, thickness and colour onto the strip. Each option has
     * a normal frame and a selected frame, and the selected frame is visible only for the current
     * value. For thickness and colour, the normal frame is hidden while its option is selected.
     * When a LiveData value is null, no selected frame is shown.
     */
    fun updateToolSelection() {
        val tool = viewModel.paintTool.value as PaintView.Tool?
        val thickness = viewModel.paintThickness.value as PaintView.Thickness?
        val color = viewModel.paintColor.value as PaintView.PaintColor?

        layout.findViewById<View>(R.id.pencilFrameSelectedImageView)
            ?.also { v -> ViewUtils.setVisible(v, tool == PaintView.Tool.PENCIL) }
        layout.findViewById<View>(R.id.eraserFrameSelectedImageView)
            ?.also { v -> ViewUtils.setVisible(v, tool == PaintView.Tool.ERASER) }
        layout.findViewById<View>(R.id.highlighterFrameSelectedImageView)
            ?.also { v -> ViewUtils.setVisible(v, tool == PaintView.Tool.HIGHLIGHTER) }
        layout.findViewById<View>(R.id.thicknessThinFrameImageView)
            ?.also { v ->
                ViewUtils.setVisible(
                    v, thickness != PaintView.Thickness.THIN
                )
            }
        layout.findViewById<View>(R.id.thicknessThinSelectedFrameImageView)
            ?.also { v -> ViewUtils.setVisible(v, thickness == PaintView.Thickness.THIN) }
        layout.findViewById<View>(R.id.thicknessNormalFrameImageView)
            ?.also { v ->
                ViewUtils.setVisible(
                    v, thickness != PaintView.Thickness.NORMAL
                )
            }
        layout.findViewById<View>(R.id.thicknessNormalSelectedFrameImageView)
            ?.also { v -> ViewUtils.setVisible(v, thickness == PaintView.Thickness.NORMAL) }
        layout.findViewById<View>(R.id.thicknessThickFrameImageView)
            ?.also { v ->
                ViewUtils.setVisible(
                    v, thickness != PaintView.Thickness.THICK
                )
            }
        layout.findViewById<View>(R.id.thicknessThickSelectedFrameImageView)
            ?.also { v -> ViewUtils.setVisible(v, thickness == PaintView.Thickness.THICK) }
        layout.findViewById<View>(R.id.colorBlackFrameImageView)
            ?.also { v -> ViewUtils.setVisible(v, color != PaintView.PaintColor.BLACK) }
        layout.findViewById<View>(R.id.colorBlackSelectedFrameImageView)
            ?.also { v -> ViewUtils.setVisible(v, color == PaintView.PaintColor.BLACK) }
        layout.findViewById<View>(R.id.colorGreenFrameImageView)
            ?.also { v -> ViewUtils.setVisible(v, color != PaintView.PaintColor.GREEN) }
        layout.findViewById<View>(R.id.colorGreenSelectedFrameImageView)
            ?.also { v -> ViewUtils.setVisible(v, color == PaintView.PaintColor.GREEN) }
        layout.findViewById<View>(R.id.colorRedFrameImageView)
            ?.also { v -> ViewUtils.setVisible(v, color != PaintView.PaintColor.RED) }
        layout.findViewById<View>(R.id.colorRedSelectedFrameImageView)
            ?.also { v -> ViewUtils.setVisible(v, color == PaintView.PaintColor.RED) }
    }

    /**
     * Rebuilds the overlay's per-field descriptions for this page from the view model. The overlay
     * gets the view model's shared value and image collections rather than copies made here.
     */
    fun refreshOverlay() {
        // Reading the map inside a block synchronized on formFields guards the iteration against
        // code that locks the same map while changing it.
        val descriptions = synchronized(viewModel.formFields) {
            viewModel.formFields.filter { (_, fd) ->
                fd.pageNumber == pageNumber
            }.map { (id, fd) ->
                val fieldType = try {
                    // A null Foxit code is looked up as 0, and a code with no FieldType yields
                    // null instead of throwing out of the mapping.
                    FieldType.values().first { it.code == (fd.fieldTypeFoxitCode ?: 0) }
                } catch (e: NoSuchElementException) {
                    null
                }

                // Fields whose names end with or contain the hidden background marker get false as
                // the last FieldDesc argument; all others get true.
                val hidden = fd.fieldName?.endsWith("_ps_hidden_background") == true ||
                        fd.fieldName?.contains("_ps_hidden_background_ps_") == true
                id to PdfOverlayView.FieldDesc(
                    fd.id, fieldType, fd.rect, fd.fieldRequired, !hidden
                )
            }.toMap()
        }
        pdfOverlayView.fieldsDescriptions = descriptions

        pdfOverlayView.fieldsValues = viewModel.formValues
        pdfOverlayView.pushButtonImages = viewModel.pushButtonImages
    }

    override fun onPictureTaken(fieldId: FormElementId?, fileDescriptor: Int?, mimeType: String?) {
        // A result missing any of the three values is ignored.
        if (fieldId != null && fileDescriptor != null && mimeType != null)
            viewModel.setPictureInPushButton(fieldId, fileDescriptor, mimeType)
    }

    companion object {
        private const val TAG = "PdfPageFragment"
        const val INITIAL_VALUE = 0
        /**
         * Bytes per mebibyte (1024 × 1024), used only to scale the memory log figures.
         */
        private const val MiB = 1048576L
        /**
         * Size of a new signature box in page coordinates, used by computeRect for centring and
         * clamping.
         */
        private const val SIGN_WIDTH = 129.13385f
        private const val SIGN_HEIGHT = 79.71225f
    }

}
