// Stand-in: R8-merged statics q0.a_2 = androidx.viewbinding.ViewBindings (e) + androidx.navigation.Navigation (f).
package q0;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBindings;

public final class a_2 {
    private a_2() {
    }

    /** ViewBindings.findChildViewById */
    public static View e(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** Navigation.findNavController(View) */
    public static NavController f(View view) {
        return Navigation.findNavController(view);
    }
}
