// Stand-in: androidx.lifecycle.Observer under the name app.lifecycle.ValueObserver.
package app.lifecycle;

public interface ValueObserver<T> extends androidx.lifecycle.Observer<T> {
}
