/*
 * Connects OrgUnitAndDeviceFragment to Hilt. Both P(Activity) and Q(Context) first create the
 * context wrapper once and then inject once. Injection gets its component from f(), which builds
 * the component manager lazily under a lock. n() and X() hand out the wrapped context and inflater
 * instead of the raw ones.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import pl.fenvidor.sign.pdfsigner.application.ui.OrgUnitAndDeviceFragment;

/**
 * The base fragment for org units and devices
 */
public abstract class OrgUnitAndDeviceFragmentBase extends androidx.fragment.app.k_2 implements x4.b_2 {


    /**
     * Created at most once, from super.n(), by initContextWrapper; null until then.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so that the unlocked first check in f() sees a manager created on another thread.
     */
    public volatile v4.f_2 componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before the inject call, so the two attach paths together inject only once.
     */
    public boolean injected;

    public OrgUnitAndDeviceFragmentBase() {
        super();

        injected = false;
    }

    /**
     * Create fragment with layout
     *
     * @param contentLayoutId
     *         Fragment layout ID
     */
    public OrgUnitAndDeviceFragmentBase(final int contentLayoutId) {
        super(contentLayoutId);

        injected = false;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.n(), this);
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The cast of this throws ClassCastException unless the concrete class is
            // OrgUnitAndDeviceFragment.
            final OrgUnitAndDeviceFragmentEntryPoint generatedComponent = (OrgUnitAndDeviceFragmentEntryPoint) f();
            generatedComponent.inject((OrgUnitAndDeviceFragment) this);
        }
    }

    @Override
    public void P(final Activity activity) {
        super.K = true;
        // The condition holds when no wrapper exists yet, or when v4.f_2.b of the existing wrapper
        // is the activity now attaching.
        u2.a_2.c(contextWrapper == null || v4.f_2.b(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void Q(final Context context) {
        super.Q(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater X(final Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.X(savedInstanceState);
        layoutInflater = LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
        return layoutInflater;
    }

    @Override
    public final Object f() {
        if (componentManager == null) {
            // Double-checked locking: the second check stops two threads from each creating a
            // manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new v4.f_2(this);
                }
            }
        }
        return componentManager.f();
    }

    @Override
    public Context n() {
        // Returns null only when neither a base context nor a wrapper exists; otherwise it creates
        // the wrapper if needed and returns it.
        if (super.n() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public y1.c0_2.b_2 o() {
        return u4.a_2.b(this, super.o());
    }
}
