/*
 * Sets up Hilt injection for a fragment. On attach it wraps the base context with
 * FragmentComponentManager, then injects through the object returned by f(), which is created
 * lazily, at most once. n() hands out that wrapped context and X() builds inflaters from it. A
 * flag makes repeated attach calls inject only once.
 */
package pl.fenvidor.sign.pdfsigner.application.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import y1.c0_2;

public abstract class BaseInjectedFragment extends w1.b_2 implements x4.b_2 {
    /**
     * volatile is needed for the double-checked locking in f(): a thread that sees a non-null
     * value also sees it fully constructed.
     */
    public volatile v4.f_2 componentManager;
    public boolean injected = false;

    public ContextWrapper componentContext;
    public final Object componentLock = new Object();

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            Context context = super.n();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Relies on f() returning an object that implements FragmentInjector; otherwise this
            // cast throws ClassCastException.
            FragmentInjector fragmentInjector = (FragmentInjector) f();
            fragmentInjector.inject((OrganizationFragment.OrganizationInputDialog) this);
        }
    }

    @Override
    public final Object f() {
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
        // Returns null only while there is neither a base context nor a wrapper built earlier.
        // Once a wrapper exists, it is returned even when super.n() is null.
        if (super.n() == null && this.componentContext == null) {
            return null;
        } else {
            initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public c0_2.b_2 o() {
        return u4.a_2.b(this, super.o());
    }

    @Override
    public void P(Activity activity) {
        K = true;
        boolean contextMatches = true;

        ContextWrapper contextWrapper = this.componentContext;

        // contextMatches is false only when a wrapper already exists and v4.f_2.b of it is not
        // this activity.
        if (!(contextWrapper == null || v4.f_2.b(contextWrapper) == activity)) {
            contextMatches = false;
        }

        u2.a_2.c(contextMatches, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void Q(Context context) {
        super.Q(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater X(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.X(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }
}
