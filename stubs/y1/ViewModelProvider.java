// Stand-in: androidx.lifecycle.ViewModelProvider under the alias y1.ViewModelProvider (the code names only its
// nested Factory). Its Factory is the same thing as y1.c0_2.b_2.
package y1;

public final class ViewModelProvider {
    private ViewModelProvider() {
    }

    /** Stand-in: androidx.lifecycle.ViewModelProvider.Factory (= y1.c0_2.b_2). */
    public interface Factory extends c0_2.b_2 {
    }
}
