/*
 * Adds context wrapping, lazy component creation and one-time injection to the packages list
 * fragment. On attach, either P or Q builds the ContextWrapper from the base context and then
 * calls injectIfNeeded. That method fetches the component through f() and passes this fragment to
 * it, and the injected flag stops it from running a second time. f() creates the component manager
 * lazily under componentLock. n() and X() hand out the wrapped context, so lookups and inflated
 * views see the wrapper rather than the raw context.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment extends PackagesListFragment implements x4.b_2 {
    /**
     * Volatile so that the double-checked creation in f() makes a fully built manager visible to
     * other threads.
     */
    public volatile v4.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper contextWrapper;

    public final void initContext() {
        // Built at most once: later calls keep the first wrapper even if the base context has
        // changed.
        if (this.contextWrapper == null) {
            Context super_ = super.n();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super_, this);
        }
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before the call, so a re-entrant attach during injection cannot
            // inject twice.
            this.injected = true;
            ((DocumentSelectListener)this.f()).onDocumentSelected((DeviceDocumentsFragment)this);
        }
    }

    @Override
    public void P(Activity activity) {
        // marks the lifecycle super call as done
        K = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // True when nothing has been wrapped yet, or when the value v4.f_2.b derives from the
        // existing wrapper is this same activity instance.
        boolean matches = contextWrapper == null || v4.f_2.b(contextWrapper) == activity;

        u2.a_2.c(matches, "onAttach called multiple times with different Context! " 
                + "Hilt Fragments should not be retained.");
        this.initContext();
        this.injectIfNeeded();
    }

    @Override
    public void Q(Context context) {
        super.Q(context);
        this.initContext();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater X(Bundle savedInstanceState) {
        LayoutInflater inflater = super.X(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object f() {
        // Double-checked locking: the unlocked test skips the lock once the manager exists, and
        // the second test under the lock keeps two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new v4.f_2(this);
                }
            }
        }

        return this.componentManager.f();
    }

    @Override
    public Context n() {
        // Returns null only when there is neither a base context nor an earlier wrapper, so a
        // fragment that was attached once still returns its old wrapper.
        if (super.n() == null && this.contextWrapper == null) {
            return null;
        }
        this.initContext();
        return this.contextWrapper;
    }

    @Override
    public y1.c0_2.b_2 o() {
        return u4.a_2.b(this, super.o());
    }
}
