/*
 * Zero-argument function that calls its owner producer on every invoke and returns that owner's
 * ViewModelStore, so the owner is resolved lazily.
 */
package app.ui;

import app.function.Function0;
import l5.Lambda;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override // app.function.Function0
    public Object invoke() {
        // The producer's result must be a ViewModelStoreOwner or the cast throws; a null store
        // fails checkNotNull.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
