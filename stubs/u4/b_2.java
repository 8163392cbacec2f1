// Stand-in: the nested types of dagger.hilt.android.internal.lifecycle.HiltViewModelFactory under its minified name u4.b_2.
package u4;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

public final class b_2 {

    private b_2() {
    }

    /**
     * Stand-in: HiltViewModelFactory.ViewModelFactoriesEntryPoint under its minified name
     * u4.b_2.b_3. The graph implements viewModelMap(); Hilt asks getHiltViewModelMap().
     */
    public interface b_3 extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {

        Map<String, z4.a_2<y1.a0_2>> viewModelMap();

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        default Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            return (Map) viewModelMap();
        }
    }
}
