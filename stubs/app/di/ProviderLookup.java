// Stand-in: dagger.internal.DoubleCheck (its static lazy(Provider)) under the name app.di.ProviderLookup.
package app.di;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class ProviderLookup {

    private ProviderLookup() {
    }

    /** DoubleCheck.lazy(provider): the first get() asks the provider, later calls return that value. */
    public static <T> ProviderHolder<T> lazy(Provider<T> provider) {
        Lazy<T> lazy = DoubleCheck.lazy(provider);
        return lazy::get;
    }
}
