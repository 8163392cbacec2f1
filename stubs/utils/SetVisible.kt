// Stand-in: androidx.core.view.ViewKt's isVisible setter (core-ktx) under the alias utils.setVisible.
package utils

import android.view.View
import androidx.core.view.isVisible

/** = View.isVisible = visible */
fun View.setVisible(visible: Boolean) {
    isVisible = visible
}
