// Stand-in: dagger.hilt.android.internal.managers.FragmentComponentManager under the name app.managers.FragmentComponentHolder.
package app.managers;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * findActivity(Context) and generatedComponent() are Hilt's own, inherited.
 */
public class FragmentComponentHolder extends FragmentComponentManager {

    public FragmentComponentHolder(Fragment fragment) {
        super(fragment);
    }
}
