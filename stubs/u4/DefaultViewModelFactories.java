// Stand-in: dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories under the name u4.DefaultViewModelFactories.
package u4;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * The code types the result as y1.ViewModelProvider.Factory; Hilt's factory is returned as one
 * that hands every call on to it.
 */
public final class DefaultViewModelFactories {

    private DefaultViewModelFactories() {
    }

    public static y1.ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return asFactory(dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(activity, delegateFactory));
    }

    public static y1.ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return asFactory(dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory));
    }

    private static y1.ViewModelProvider.Factory asFactory(ViewModelProvider.Factory factory) {
        if (factory instanceof y1.ViewModelProvider.Factory) {
            return (y1.ViewModelProvider.Factory) factory;
        }
        // Only create(Class) is passed on to the Hilt factory; this wrapper overrides no other
        // member.
        return new y1.ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return factory.create(modelClass);
            }
        };
    }
}
