/*
 * Connects PackageSigningFragment to Hilt. P(Activity) and Q(Context) each ensure the wrapped
 * context and then inject, and the injected flag limits injection to one run. f() builds the
 * component manager once under componentLock and returns that manager's f() result, which inject
 * casts to PackageSigningFragmentInjector.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import pl.fenvidor.sign.pdfsigner.application.ui.PackageSigningFragment;

/**
 * Abstract base fragment for package signing
 */
public abstract class PackageSigningFragmentBase extends androidx.fragment.app.k_2 implements x4.b_2 {


    /**
     * Null until initContextWrapper first runs; after that the same wrapper is kept.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile because f() checks it without holding the lock.
     */
    public volatile v4.f_2 componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before inject calls into the component, so a second attach does not inject again.
     */
    public boolean injected;

    public PackageSigningFragmentBase() {
        super();

        injected = false;
    }

    /**
     * Create fragment with specific layout ID
     *
     * @param contentLayoutId
     *         Layout ID
     */
    public PackageSigningFragmentBase(int contentLayoutId) {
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
            final PackageSigningFragmentInjector generatedComponent = (PackageSigningFragmentInjector) f();
            // Throws ClassCastException if the concrete fragment is not a PackageSigningFragment.
            generatedComponent.inject((PackageSigningFragment) this);
        }
    }

    @Override
    public void P(Activity activity) {
        super.K = true;
        // The condition passes on first attach, when the wrapper is null, or when v4.f_2.b of the
        // wrapper is this same activity.
        u2.a_2.c(contextWrapper == null || v4.f_2.b(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void Q(Context context) {
        super.Q(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater X(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.X(savedInstanceState);
        // The superclass inflater is wrapped again, so views it inflates get the wrapped context.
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
        // Null only when there is neither a base context nor an existing wrapper.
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
