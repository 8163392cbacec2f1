// Stand-in: dagger.hilt.android.internal.managers.ApplicationComponentManager under its minified name v4.d_2.
package v4;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

/**
 * Hilt's ApplicationComponentManager is final; this holds one and hands f() on to its
 * generatedComponent(), which asks the supplier once and keeps the component.
 */
public final class d_2 {

    private final ApplicationComponentManager manager;

    public d_2(e_2 componentCreator) {
        this.manager = new ApplicationComponentManager(componentCreator);
    }

    /** generatedComponent() */
    public Object f() {
        return manager.generatedComponent();
    }
}
