// Stand-in: javax.inject.Provider under the name app.di.Provider.
package app.di;

public interface Provider<T> extends javax.inject.Provider<T> {
}
