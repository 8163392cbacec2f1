package app.coroutines;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import pl.fenvidor.sign.pdfsigner.application.viewmodel.MainActivityViewModel;
import y1.x_2;

/**
 * Forwards a change of one of the three combined sources, chosen by the selector, to the combined state.
 */
public final class RolesObserver
        implements x_2 {
    @Override
    public final void c(Object value) {
        // Selector 0 replaces hintsVisible, 1 replaces networkState, and any other value replaces
        // authorizationState. The other two inputs are read from their current values, so every
        // change recomputes the full state.
        switch (this.selector) {
            case 0: {
                MainActivityViewModel.CombinedHintsState owner = this.owner;
                Boolean it = (Boolean) value;
                checkNotNullParameter(owner, "this$0");
                owner.update(it, owner.networkState.getValue(), owner.authorizationState.getValue());
                break;
            }
            case 1: {
                MainActivityViewModel.CombinedHintsState owner = this.owner;
                Boolean it = (Boolean) value;
                checkNotNullParameter(owner, "this$0");
                owner.update(owner.hintsVisible.getValue(), it, owner.authorizationState.getValue());
                break;
            }
            default: {

                MainActivityViewModel.CombinedHintsState owner = this.owner;
                Boolean it = (Boolean) value;
                checkNotNullParameter(owner, "this$0");
                owner.update(owner.hintsVisible.getValue(), owner.networkState.getValue(), it);
                break;
            }
        }
    }

    public final int selector;

    public RolesObserver(MainActivityViewModel.CombinedHintsState owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    public final MainActivityViewModel.CombinedHintsState owner;
}
