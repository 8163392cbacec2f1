// Stand-in: the nested types of dagger.hilt.android.internal.managers.ActivityRetainedComponentManager under its minified name v4.c_2.
package v4;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

/**
 * ActivityRetainedComponentManager itself is package-private in Hilt; the code only names its
 * nested types, which are reached here through Hilt's public wrappers.
 */
public final class c_2 {

    private c_2() {
    }

    /**
     * Stand-in: ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint under
     * its minified name v4.c_2.a_2. The graph implements activityRetainedBuilder(); Hilt asks
     * retainedComponentBuilder().
     */
    public interface a_2 extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

        t4.b_2 activityRetainedBuilder();

        @Override
        default ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return activityRetainedBuilder();
        }
    }

    /**
     * Stand-in: ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint under its
     * minified name v4.c_2.c_3. The graph implements activityComponent(); Hilt asks
     * getActivityRetainedLifecycle() and then calls dispatchOnCleared() on Hilt's own Lifecycle,
     * so the Lifecycle that d_2 hands on to is returned.
     */
    public interface c_3 extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

        r4.a_2 activityComponent();

        @Override
        default ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            r4.a_2 lifecycle = activityComponent();
            return lifecycle instanceof d_2 ? ((d_2) lifecycle).lifecycle : lifecycle;
        }
    }

    /**
     * Stand-in: ActivityRetainedComponentManager.Lifecycle under its minified name v4.c_2.d_2.
     * Hilt's Lifecycle is package-private; this holds one made by Hilt's own factory and hands
     * the listener calls on to it.
     */
    public static final class d_2 implements r4.a_2 {

        public final ActivityRetainedLifecycle lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

        @Override
        public void addOnClearedListener(ActivityRetainedLifecycle.OnClearedListener listener) {
            lifecycle.addOnClearedListener(listener);
        }

        @Override
        public void removeOnClearedListener(ActivityRetainedLifecycle.OnClearedListener listener) {
            lifecycle.removeOnClearedListener(listener);
        }
    }
}
