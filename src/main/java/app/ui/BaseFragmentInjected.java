/*
 * Base fragment that ties a component to each fragment instance: on attach it wraps the host
 * context once, then injects fields through the lazily created FragmentComponentManager.
 * getContext and the inflater both hand out contexts wrapped by
 * FragmentComponentManager.createContextWrapper, and the injected flag limits injection to a
 * single run per instance.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import pl.fenvidor.sign.pdfsigner.application.ui.NotificationListFragment;
import u2.Preconditions;
import u4.DefaultViewModelFactories;
import v4.FragmentComponentManager;
import x4.GeneratedComponentManager;
import y1.ViewModelProvider;

public abstract class BaseFragmentInjected extends androidx.fragment.app.k_2 implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;

    // 同步锁
    public final Object componentManagerLock = new Object();

    /**
     * Set once by ensureContextWrapper and reused afterwards; a later attach to a different
     * activity is rejected in onAttach(Activity).
     */
    public ContextWrapper componentContext;

    public boolean injected = false;

    @Override
    public Context getContext() {
        // Returns the wrapper whenever the fragment has a host context or a wrapper already
        // exists, and returns null only when both are absent.
        if (super.getContext() != null || componentContext != null) {
            ensureContextWrapper();
            return componentContext;
        }
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach, with no wrapper yet, always passes; a repeated attach passes only if the
        // wrapper's activity is this same activity.
        boolean isAllowed = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.c(isAllowed, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");

        ensureContextWrapper();
        injectFragment();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater X(Bundle savedInstanceState) {
        LayoutInflater inflater = super.X(savedInstanceState);
        // Rewraps the inflater's context so that views it inflates get the component-aware context
        // of this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (componentContext == null) {
            // 直接获取的父类的方法
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    /**
     * The flag is set before inject runs, so a second attach or the other onAttach overload does
     * not inject again; the cast requires this instance to be a NotificationListFragment.
     */
    public void injectFragment() {
        if (!injected) {
            injected = true;
            // 注入
            ((NotificationListFragmentEntryPoint) generatedComponent()).inject((NotificationListFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // DCL 双重检查
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public BaseFragmentInjected() {
        super();
    }

    public BaseFragmentInjected(int contentLayoutId) {
        super(contentLayoutId);
    }
}
