// Stand-in: androidx.lifecycle.Observer under the alias y1.Observer.
package y1;

public interface Observer<T> extends androidx.lifecycle.Observer<T> {
}
