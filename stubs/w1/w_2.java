// Stand-in: androidx.fragment.app.FragmentViewModelLazyKt under its minified name w1.w_2 (a = createViewModelLazy).
package w1;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class w_2 {
    private w_2() {
    }

    /** = createViewModelLazy(fragment, viewModelClass, storeProducer, factoryProducer) */
    public static <VM extends ViewModel> y1.b0_2<VM> a(Fragment fragment, KClass<VM> viewModelClass,
            Function0<?> storeProducer, Function0<?> factoryProducer) {
        return FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, storeProducer, factoryProducer);
    }
}
