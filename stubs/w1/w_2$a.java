// Stand-in: androidx.fragment.app.FragmentViewModelLazyKt$createViewModelLazy$factoryPromise$1 under its minified
// name w1.w_2$a: the default factory producer, giving the fragment's getDefaultViewModelProviderFactory().
package w1;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class w_2$a extends kotlin.jvm.internal.Lambda<ViewModelProvider.Factory>
        implements kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    private final Fragment fragment;

    public w_2$a(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return fragment.getDefaultViewModelProviderFactory();
    }
}
