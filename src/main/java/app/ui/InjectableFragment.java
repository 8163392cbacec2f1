/*
 * Base fragment that gives itself a context wrapped by FragmentComponentManager and injects its
 * dependencies once. P and Q each call ensureContextWrapper before injectOnce, so the wrapper
 * exists when injection runs. generatedComponent lazily builds a single FragmentComponentHolder,
 * and injectOnce casts the component it returns to the injector.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.k_2;

import app.components.ComponentProvider;
import app.factories.ViewModelFactories;
import app.lifecycle.ModelProvider;
import app.managers.FragmentComponentHolder;
import app.util.ActionSets;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;

public abstract class InjectableFragment extends k_2 implements ComponentProvider {
    public ContextWrapper contextWrapper;
    public boolean injected;
    /**
     * Volatile so threads that skip the lock in generatedComponent still see the holder fully
     * built.
     */
    public volatile FragmentComponentHolder componentManager;
    public final Object componentLock = new Object();

    /**
     * Builds the wrapper only on the first call; later calls keep it, even if super.n() now
     * returns another context.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.n();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void injectOnce() {
        if (!this.injected) {
            // The flag is set before inject runs, so any later call from P or Q does nothing; the
            // casts throw ClassCastException unless the component is a DocumentsPagerInjector and
            // this is a DocumentsPagerFragment.
            this.injected = true;
            ((DocumentsPagerInjector) generatedComponent()).inject((DocumentsPagerFragment) this);
        }
    }

    @Override // androidx.fragment.app.k_2
    public void P(Activity activity) {
        boolean sameContext = true;
        this.K = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // Without an earlier wrapper the check passes; it fails only when that wrapper's activity
        // differs from the one passed in.
        if (contextWrapper != null && FragmentComponentHolder.findActivity(contextWrapper) != activity) {
            sameContext = false;
        }
        ActionSets.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override // androidx.fragment.app.k_2
    public LayoutInflater X(Bundle savedInstanceState) {
        LayoutInflater inflater = super.X(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the holder exists; the inner one stops two threads
        // that both saw null from creating two holders.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentHolder(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.k_2
    public Context n() {
        // Returns null only when there is neither a base context nor an earlier wrapper.
        if (super.n() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.k_2
    public ModelProvider.Factory o() {
        return ViewModelFactories.forFragment(this, super.o());
    }

    @Override // androidx.fragment.app.k_2
    public void Q(Context context) {
        super.Q(context);
        ensureContextWrapper();
        injectOnce();
    }

    public InjectableFragment(int layoutId) {
        super(layoutId);
        this.injected = false;
    }

    public InjectableFragment() {
        this.injected = false;
    }
}
