// Stand-in: androidx.fragment.app.FragmentViewModelLazyKt under the alias w1.FragmentViewModelLazyKt.
package w1;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class FragmentViewModelLazyKt {
    private FragmentViewModelLazyKt() {
    }

    /**
     * = createViewModelLazy(fragment, viewModelClass, storeProducer, factoryProducer): a null factoryProducer
     * takes the fragment's default factory, as the library does.
     */
    public static <VM extends ViewModel> y1.b0_2<VM> createViewModelLazy(Fragment fragment, KClass<VM> viewModelClass,
            Function0<?> storeProducer, Function0<?> factoryProducer) {
        Function0<?> factory = factoryProducer != null ? factoryProducer : new w_2$a(fragment);
        return new y1.b0_2<>(viewModelClass, storeProducer, factory);
    }
}
