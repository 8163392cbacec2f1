// Stand-in: dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories under its minified name u4.a_2.
package u4;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Set;

public final class a_2 {

    private a_2() {
    }

    /** getActivityFactory(activity, delegateFactory) */
    public static y1.c0_2.b_2 a(ComponentActivity activity, y1.c0_2.b_2 delegateFactory) {
        return y1.c0_2.b_2.a(DefaultViewModelFactories.getActivityFactory(activity, delegateFactory));
    }

    /** getFragmentFactory(fragment, delegateFactory) */
    public static y1.c0_2.b_2 b(Fragment fragment, y1.c0_2.b_2 delegateFactory) {
        return y1.c0_2.b_2.a(DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory));
    }

    /**
     * Stand-in: DefaultViewModelFactories.ActivityEntryPoint under its minified name u4.a_2.a_3.
     * The graph implements viewModelComponentBuilder(); Hilt asks getHiltInternalFactoryFactory().
     */
    public interface a_3 extends DefaultViewModelFactories.ActivityEntryPoint {

        c_2 viewModelComponentBuilder();

        @Override
        default DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return viewModelComponentBuilder().factory;
        }
    }

    /**
     * Stand-in: DefaultViewModelFactories.FragmentEntryPoint under its minified name u4.a_2.b_2.
     * The graph implements viewModelBuilder(); Hilt asks getHiltInternalFactoryFactory().
     */
    public interface b_2 extends DefaultViewModelFactories.FragmentEntryPoint {

        c_2 viewModelBuilder();

        @Override
        default DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return viewModelBuilder().factory;
        }
    }

    /**
     * Stand-in: DefaultViewModelFactories.InternalFactoryFactory under its minified name
     * u4.a_2.c_2. Hilt's constructor is package-private; the instance is made by Hilt's own
     * generated factory.
     */
    public static final class c_2 {

        public final DefaultViewModelFactories.InternalFactoryFactory factory;

        public c_2(Application application, Set<String> keySet, t4.d_2 viewModelComponentBuilder) {
            this.factory = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keySet, viewModelComponentBuilder);
        }
    }
}
