/*
 * Base activity that lazily creates one ActivityComponentManager and hands out its component, and
 * registers a context listener in the constructor that performs the one-time injection when a
 * context first becomes available.
 */
package app.ui;

import u4.DefaultViewModelFactories;
import v4.ActivityComponentManager;
import x4.GeneratedComponentManager;
import y1.ViewModelProvider;

public abstract class BaseActivityInjected extends i.e_2 implements GeneratedComponentManager {
    /**
     * volatile is required for the double-checked creation in generatedComponent, so a thread that
     * sees a non-null reference also sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    // 同步锁
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public BaseActivityInjected() {
        super();
        addOnContextAvailableListener(new MainActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // DCL 双重检查
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(BaseActivityInjected.this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
