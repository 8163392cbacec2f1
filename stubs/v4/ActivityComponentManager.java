// Stand-in: dagger.hilt.android.internal.managers.ActivityComponentManager under the name v4.ActivityComponentManager.
package v4;

import android.app.Activity;

public class ActivityComponentManager extends dagger.hilt.android.internal.managers.ActivityComponentManager {

    public ActivityComponentManager(Activity activity) {
        super(activity);
    }
}
