// Stand-in: dagger.hilt.android.internal.managers.ActivityComponentManager under its minified name v4.a_2.
package v4;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public class a_2 extends ActivityComponentManager {

    public a_2(Activity activity) {
        super(activity);
    }

    /** generatedComponent() */
    public final Object f() {
        return generatedComponent();
    }

    /**
     * Stand-in: ActivityComponentManager.ActivityComponentBuilderEntryPoint under its minified name
     * v4.a_2.a_3. The graph implements activityBuilder(); Hilt asks activityComponentBuilder().
     */
    public interface a_3 extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {

        t4.a_2 activityBuilder();

        @Override
        default ActivityComponentBuilder activityComponentBuilder() {
            return activityBuilder();
        }
    }
}
