// Stand-in: dagger.hilt.android.internal.managers.FragmentComponentManager under its minified name v4.f_2.
package v4;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class f_2 extends FragmentComponentManager {

    public f_2(Fragment fragment) {
        super(fragment);
    }

    /** generatedComponent() */
    public final Object f() {
        return generatedComponent();
    }

    /** findActivity(context) */
    public static Context b(Context context) {
        return findActivity(context);
    }

    /**
     * Stand-in: FragmentComponentManager.FragmentComponentBuilderEntryPoint under its minified
     * name v4.f_2.a_2. The graph implements fragmentBuilder(); Hilt asks
     * fragmentComponentBuilder().
     */
    public interface a_2 extends FragmentComponentManager.FragmentComponentBuilderEntryPoint {

        t4.c_2 fragmentBuilder();

        @Override
        default FragmentComponentBuilder fragmentComponentBuilder() {
            return fragmentBuilder();
        }
    }
}
