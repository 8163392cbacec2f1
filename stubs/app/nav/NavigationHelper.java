// Stand-in: androidx.navigation.Navigation (findNavController) under the alias app.nav.NavigationHelper.
package app.nav;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;

import app.navigation.BackStackEntry;

public final class NavigationHelper {
    private NavigationHelper() {
    }

    /** Navigation.findNavController(View) */
    public static Controller findController(View view) {
        return new Controller(Navigation.findNavController(view));
    }

    /**
     * Stand-in: androidx.navigation.NavController as findController's callers see it (its members under
     * other names). Hands each call on to the real controller.
     */
    public static final class Controller {
        public final NavController controller;

        public Controller(NavController controller) {
            this.controller = controller;
        }

        /** getPreviousBackStackEntry */
        public BackStackEntry getPreviousEntry() {
            NavBackStackEntry entry = controller.getPreviousBackStackEntry();
            return entry == null ? null : new BackStackEntry(entry);
        }

        /** navigateUp */
        public boolean navigateBack() {
            return controller.navigateUp();
        }
    }
}
