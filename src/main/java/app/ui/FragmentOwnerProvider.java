/*
 * Zero-argument function that returns the fragment it was built with, used as the owner producer
 * when creating a fragment-scoped view model.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import app.function.Function0;
import l5.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {
    public final Fragment $this_viewModels;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override // app.function.Function0
    public Object invoke() {
        return this.$this_viewModels;
    }
}
