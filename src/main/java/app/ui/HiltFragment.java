/*
 * Gives the document fragments Hilt member injection. f() builds the fragment component manager on
 * first use under componentLock, and n() hands out a context wrapped around the base context. P or
 * Q creates that wrapper and injects once. X wraps the inflater too, so layouts inflated here
 * resolve through the same component. o() returns u4.a_2.b applied to the superclass result.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragment extends BaseDocumentsFragment implements x4.b_2 {
    /** Component manager, created lazily on first access. */
    public volatile v4.f_2 componentManager;

    /** Whether the fragment has already been injected. */
    public boolean injected = false;

    /** Lock used for the double-checked creation of the component manager. */
    public final Object componentLock = new Object();

    /** Fragment context wrapped so that Hilt can resolve the fragment's components. */
    public ContextWrapper contextWrapper;

    @Override
    public final Object f() {
        // Double-checked creation: the volatile field lets the unlocked read see a fully built
        // manager, and the lock keeps two threads from both creating one.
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
        // Null is returned only while there is neither a base context nor a wrapper. After the
        // first wrap, the wrapper is kept and returned.
        if (super.n() == null && this.contextWrapper == null) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.n(), this);
        }
    }

    @Override
    public void P(Activity activity) {
        K = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // A later attach whose wrapper was built for a different activity fails this check with
        // the given message.
        u2.a_2.c(contextWrapper == null || v4.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void Q(Context context) {
        super.Q(context);
        this.initContextWrapper();
        this.inject();
    }

    /** Injects the fragment's members once. */
    public void inject() {
        // Stops a second injection when both P and Q reach inject.
        if (this.injected) {
            return;
        }
        injected = true;

        FragmentInjector injector = (FragmentInjector) f();
        injector.inject((StaticDocumentsFragment) this);
    }

    @Override
    public LayoutInflater X(Bundle savedInstanceState) {
        LayoutInflater inflater = super.X(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public y1.c0_2.b_2 o() {
        return u4.a_2.b(this, super.o());
    }
}
