// Stand-in: androidx.navigation.NavBackStackEntry under the alias app.navigation.BackStackEntry. The library
// class is final, so this names a real entry.
package app.navigation;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;

public final class BackStackEntry {
    public final NavBackStackEntry entry;

    public BackStackEntry(NavBackStackEntry entry) {
        this.entry = entry;
    }

    /** getSavedStateHandle */
    public SavedStateHandle getStateHandle() {
        return entry.getSavedStateHandle();
    }
}
