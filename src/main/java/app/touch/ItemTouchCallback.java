// The app's swipe-only androidx.recyclerview.widget.ItemTouchHelper.Callback base under the name
// app.touch.ItemTouchCallback; it is app.recycler.SwipeCallback.
package app.touch;

import app.recycler.SwipeCallback;

public abstract class ItemTouchCallback extends SwipeCallback {
}
