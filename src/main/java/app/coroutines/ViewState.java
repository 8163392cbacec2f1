/*
 * Abstract base for view states; the SavedStateMarker constructor ignores its argument.
 */
package app.coroutines;

import internal.SavedStateMarker;

public abstract class ViewState {
    public ViewState(SavedStateMarker savedStateMarker) {
    }

    public ViewState() {
    }
}
