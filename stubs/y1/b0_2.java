// Stand-in: androidx.lifecycle.ViewModelLazy under its minified name y1.b0_2 (the lazy behind `by viewModels()`).
// Every call goes on to a real ViewModelLazy.
package y1;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class b0_2<VM extends ViewModel> implements a5.c_2<VM>, a5.Lazy<VM> {
    private final ViewModelLazy<VM> lazy;

    /**
     * @param viewModelClass  the view model's class
     * @param storeProducer   gives the owner's store (a ViewModelStore, or y1.d0_2 naming one)
     * @param factoryProducer gives the factory (a ViewModelProvider.Factory)
     */
    public b0_2(KClass<VM> viewModelClass, Function0<?> storeProducer, Function0<?> factoryProducer) {
        this.lazy = new ViewModelLazy<>(viewModelClass,
                () -> d0_2.a(storeProducer.invoke()),
                () -> (ViewModelProvider.Factory) factoryProducer.invoke());
    }

    @Override
    public VM getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
