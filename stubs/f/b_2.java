// Stand-in: androidx.activity.result.ActivityResultCallback under its minified name f.b_2
// (a(result) = onActivityResult(result)).
package f;

import androidx.activity.result.ActivityResultCallback;

public interface b_2<O> extends ActivityResultCallback<O> {
    /** = onActivityResult(result) */
    void a(O result);

    @Override
    default void onActivityResult(O result) {
        a(result);
    }
}
