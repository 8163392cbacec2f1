/*
 * Connects OrganizationFragment to Hilt. Attaching through either P(Activity) or Q(Context) first
 * ensures the wrapped context, then runs injection once. Injection gets its component from f(),
 * which creates the component manager on first use under componentLock. n() returns the wrapped
 * context, and X() returns an inflater built on a wrapper.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment;

/**
 * Abstract base fragment for organization
 */
public abstract class OrganizationFragmentBase extends androidx.fragment.app.k_2 implements x4.b_2 {


    /**
     * Built once, lazily, from super.n() by initContextWrapper and reused afterwards.
     */
    public ContextWrapper contextWrapper;

    /**
     * Read outside the lock in f(), so it is volatile to make a manager built on another thread
     * visible.
     */
    public volatile v4.f_2 componentManager;


    public final Object componentLock = new Object();

    /**
     * Shared by both attach callbacks; it is set to true before injecting, so later attaches skip
     * injection.
     */
    public boolean injected;

    public OrganizationFragmentBase() {
        super();

        injected = false;
    }

    /**
     * Create fragment with specific layout ID
     *
     * @param contentLayoutId
     *         Layout ID
     */
    public OrganizationFragmentBase(final int contentLayoutId) {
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
            // The component is cast to OrganizationSelectListener and given this fragment through
            // onOrganizationSelected. The cast of this requires an OrganizationFragment.
            final OrganizationSelectListener generatedComponent = (OrganizationSelectListener) f();
            generatedComponent.onOrganizationSelected((OrganizationFragment) this);
        }
    }

    @Override
    public void P(final Activity activity) {
        super.K = true;
        // True when there is no wrapper yet, or when v4.f_2.b of the wrapper is the attaching
        // activity.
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
        // Null only while both super.n() and the wrapper are null; any other call ensures the
        // wrapper exists and returns it.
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
