// The app's swipe-only androidx.recyclerview.widget.ItemTouchHelper.Callback base (app.touch.ItemTouchCallback
// is the same class under another name). Subclasses give getMovementFlags (no drag directions) and onSwiped.
package app.recycler;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SwipeCallback extends ItemTouchHelper.Callback {

    // Items are never dragged (the subclasses' drag flags are 0), so no move is accepted.
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }
}
