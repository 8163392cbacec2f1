// Stand-in: androidx.lifecycle.ViewModelProvider under its minified name y1.c0_2 (the code names only its
// nested Factory, y1.c0_2.b_2).
package y1;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class c0_2 {
    private c0_2() {
    }

    /** Stand-in: androidx.lifecycle.ViewModelProvider.Factory under its minified name y1.c0_2.b_2. */
    public interface b_2 extends ViewModelProvider.Factory {
        /**
         * Returns the given library factory as a b_2: itself when it already is one, otherwise a b_2
         * that hands every call on to it.
         */
        static b_2 a(ViewModelProvider.Factory factory) {
            if (factory == null || factory instanceof b_2) {
                return (b_2) factory;
            }
            return new Delegating(factory);
        }
    }

    /** A b_2 around a library factory; keyed creation and re-query go on to it when it supports them. */
    static final class Delegating extends ViewModelProvider.KeyedFactory implements b_2 {
        final ViewModelProvider.Factory factory;

        Delegating(ViewModelProvider.Factory factory) {
            this.factory = factory;
        }

        @Override
        public <T extends ViewModel> T create(String key, Class<T> modelClass) {
            if (factory instanceof ViewModelProvider.KeyedFactory) {
                return ((ViewModelProvider.KeyedFactory) factory).create(key, modelClass);
            }
            return factory.create(modelClass);
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return factory.create(modelClass);
        }

        @Override
        public void onRequery(ViewModel viewModel) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(viewModel);
            }
        }
    }
}
