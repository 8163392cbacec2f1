// Stand-in: androidx.core.view.isVisible (its setter, from androidx.core:core-ktx) under the alias extensions.setVisible.
package extensions

import android.view.View
import androidx.core.view.isVisible

/** = View.isVisible = visible */
fun View.setVisible(visible: Boolean) {
    isVisible = visible
}
