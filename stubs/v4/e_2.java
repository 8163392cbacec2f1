// Stand-in: dagger.hilt.android.internal.managers.ComponentSupplier under its minified name v4.e_2.
package v4;

public interface e_2 extends dagger.hilt.android.internal.managers.ComponentSupplier {
}
