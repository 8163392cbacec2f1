// Stand-in: androidx.lifecycle.ViewModelProvider under the alias app.lifecycle.ModelProvider (the code names only
// its nested Factory, the same thing as y1.c0_2.b_2).
package app.lifecycle;

public final class ModelProvider {
    private ModelProvider() {
    }

    /** Stand-in: androidx.lifecycle.ViewModelProvider.Factory (= y1.c0_2.b_2). */
    public interface Factory extends y1.c0_2.b_2 {
    }
}
