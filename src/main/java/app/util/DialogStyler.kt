package app.util

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText

/**
 * Once shown, the dialog's window takes the full width of the screen and the height of its
 * content.
 */
fun Dialog.ensureWindowSize() {
    setOnShowListener {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

/**
 * Calls [action] with the whole text after each edit.
 */
fun EditText.onTextChanged(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            action(s?.toString() ?: "")
        }
    })
}

/**
 * The same dialog helpers for callers that name them through an object.
 */
object DialogStyler {

    @JvmStatic
    fun applyStyle(dialog: Dialog) = dialog.ensureWindowSize()

    @JvmStatic
    fun onTextChanged(editText: EditText, action: (String) -> Unit) = editText.onTextChanged(action)
}
