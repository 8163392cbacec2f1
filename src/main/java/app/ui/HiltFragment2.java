/*
 * Adds Hilt injection to PackagesListFragment. P and Q both make sure the context wrapper from
 * FragmentComponentManager exists and then call inject. n and the inflater override hand out that
 * wrapped context. The component manager is created lazily under double-checked locking. inject
 * casts the value from f to ResultCallback2 and passes it this fragment, which must be a
 * UserDocumentsFragment or the cast throws.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragment2 extends PackagesListFragment
        implements x4.b_2 {

    /**
     * volatile so the unlocked first null check in f sees a manager published by another thread.
     */
    public volatile v4.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper contextWrapper;

    @Override
    public y1.c0_2.b_2 o() {
        y1.c0_2.b_2 factory = super.o();
        return u4.a_2.b(this, factory);
    }

    @Override
    public void P(Activity activity) {
        // K is set first; u2.a_2.c then gets a condition that holds when no wrapper exists yet or
        // when v4.f_2.b of the wrapper is this same activity, together with the message.
        K = true;
        u2.a_2.c(
                contextWrapper == null
                        || v4.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void Q(Context context) {
        super.Q(context);
        ensureContextWrapper();
        inject();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Calls super.n() rather than n(), because the override below calls back into this
            // method when no wrapper exists.
            Context baseContext = super.n();
            contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
        }
    }

    public void inject() {
        // The flag limits injection to once per instance across calls from P and Q; it is set
        // before the callback runs, so a callback that throws is not retried.
        if (!injected) {
            injected = true;
            ResultCallback2 callback = (ResultCallback2) f();
            UserDocumentsFragment testFragment = (UserDocumentsFragment) this;
            callback.onResult(testFragment);
        }
    }

    @Override
    public Context n() {
        // Returns null only while there is neither a base context nor a wrapper; once a wrapper
        // exists it is returned even if the base context is gone.
        if (super.n() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater X(Bundle bundle) {
        LayoutInflater inflater = super.X(bundle);
        // The inflater is rebuilt on a context wrapped for this fragment, so inflated views get
        // that context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object f() {
        // The second check inside the lock stops two threads that both saw null from creating two
        // managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new v4.f_2(this);
                }
            }
        }
        return componentManager.f();
    }
}
