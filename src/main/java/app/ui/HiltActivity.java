package app.ui;

/**
 * Activity base that creates its component on the first f() call and is injected through
 * UpdateActivityListener once its context exists.
 */
public abstract class HiltActivity extends i.e_2 implements x4.b_2 {

    public volatile v4.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltActivity() {
        super();
        // Register the OnContextAvailableListener for HiltActivity, which ensures
        // the fields are injected into the activity once the context is available.
        addOnContextAvailableListener(new UpdateActivityListener(this));
    }

    /** Returns the activity component, creating its manager on first access. */
    @Override
    public final Object f() {
        // Double-checked locking. The volatile field makes the manager built under the lock
        // visible to other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new v4.a_2(this);
                }
            }
        }
        return componentManager.f();
    }

    @Override
    public y1.c0_2.b_2 o() {
        return u4.a_2.a(this, super.o());
    }
}
