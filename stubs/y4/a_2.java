// Stand-in: dagger.internal.DoubleCheck under its minified name y4.a_2.
package y4;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Caching provider: the first get() asks the wrapped provider, later calls return that value.
 * The caching is Dagger's DoubleCheck.
 */
public final class a_2<T> implements z4.a_2<T> {

    private final Provider<T> doubleCheck;

    public a_2(z4.a_2<T> delegate) {
        this.doubleCheck = DoubleCheck.provider(delegate);
    }

    @Override
    public T get() {
        return doubleCheck.get();
    }
}
