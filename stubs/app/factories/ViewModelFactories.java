// Stand-in: dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories under the name app.factories.ViewModelFactories.
package app.factories;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.ModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The code types the result as app.lifecycle.ModelProvider.Factory; Hilt's factory is returned as
 * one that hands every call on to it.
 */
public final class ViewModelFactories {

    private ViewModelFactories() {
    }

    /** DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory) */
    public static ModelProvider.Factory forFragment(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
        if (factory instanceof ModelProvider.Factory) {
            return (ModelProvider.Factory) factory;
        }
        return new ModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return factory.create(modelClass);
            }
        };
    }
}
