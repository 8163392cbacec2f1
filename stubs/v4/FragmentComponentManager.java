// Stand-in: dagger.hilt.android.internal.managers.FragmentComponentManager under the name v4.FragmentComponentManager.
package v4;

import androidx.fragment.app.Fragment;

/**
 * findActivity(Context), createContextWrapper(...) and generatedComponent() are Hilt's own,
 * inherited.
 */
public class FragmentComponentManager extends dagger.hilt.android.internal.managers.FragmentComponentManager {

    public FragmentComponentManager(Fragment fragment) {
        super(fragment);
    }
}
