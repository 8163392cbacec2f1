/*
 * Supplies ProfileFragment with its Hilt component and field injection. Attaching wraps the host
 * context in a ContextWrapper carrying the component, then injects once through
 * ProfileFragmentInjector. A FragmentComponentManager, created lazily under componentLock,
 * produces the component. The wrapped context is what getContext, the layout inflater and the Hilt
 * ViewModel factory use.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import pl.fenvidor.sign.pdfsigner.application.ui.ProfileFragment;

public abstract class HiltProfileFragment extends androidx.fragment.app.k_2 implements GeneratedComponentManager<Object> {
  /**
   * Null before the first attach or getContext call; built once and then reused.
   */
  public ContextWrapper componentContext;

  /** Created lazily; {@link #componentLock} guards the creation. */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Ensures injection happens on the first attach only; it is set before the injector runs.
   */
  public boolean injected = false;

  /**
   * Forwards the layout resource id unchanged to the superclass constructor.
   */
  public HiltProfileFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  public HiltProfileFragment() {
    super();
  }

  public final void ensureContextWrapper() {
    if (componentContext == null) {
      // Must take the host context from super.getContext, since the overriding getContext calls
      // back into this method.
      final Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
    }
  }

  /**
   * The casts need a ProfileFragmentInjector component and a ProfileFragment instance; any other
   * type fails with ClassCastException.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((ProfileFragmentInjector) generatedComponent()).inject((ProfileFragment) this);
    }
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    final ContextWrapper contextWrapper = componentContext;
    // Passes on a first attach. A re-attach must be to the same activity the existing wrapper
    // resolves to, otherwise IllegalStateException is thrown.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the superclass inflater so inflated views can reach the fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Lazy, thread-safe creation: the volatile field avoids locking once set, and the second check
    // under the lock avoids a duplicate manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Nullable
  @Override
  public Context getContext() {
    // Null is returned only before attach when no wrapper exists; afterwards the wrapper is
    // returned.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
