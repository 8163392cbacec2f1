// Stand-in: androidx.lifecycle.Observer under its minified name y1.x_2 (c(value) = onChanged(value)).
package y1;

public interface x_2<T> extends Observer<T> {
    /** = onChanged(value) */
    void c(T value);

    @Override
    default void onChanged(T value) {
        c(value);
    }
}
