// Stand-in: dagger.Lazy under the name app.di.ProviderHolder.
package app.di;

public interface ProviderHolder<T> extends dagger.Lazy<T> {
}
