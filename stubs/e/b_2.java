// Stand-in: androidx.activity.contextaware.OnContextAvailableListener under its minified name e.b_2
// (a(context) = onContextAvailable(context)).
package e;

import android.content.Context;

public interface b_2 extends OnContextAvailableListener {
    /** = onContextAvailable(context) */
    void a(Context context);

    @Override
    default void onContextAvailable(Context context) {
        a(context);
    }
}
