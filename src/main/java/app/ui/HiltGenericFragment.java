/*
 * Gives a fragment a Hilt component for its whole lifecycle. Either onAttach overload wraps the
 * host context in a component-aware ContextWrapper, then injects members once through a
 * FragmentComponentManager that generatedComponent creates lazily. getContext and
 * onGetLayoutInflater return wrapped contexts, so lookups and inflated views see the component.
 * ViewModels use Hilt's fragment factory.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltGenericFragment extends androidx.fragment.app.k_2 implements GeneratedComponentManager<Object> {
  /**
   * Null until the first attach or getContext call builds it; after that the same wrapper is
   * reused.
   */
  public ContextWrapper componentContext;

  /** Created lazily; {@link #componentLock} guards the creation. */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injector runs, so a second attach does not inject again.
   */
  public boolean injected = false;

  public final void ensureContextWrapper() {
    if (componentContext == null) {
      // Reads super.getContext because this class's getContext calls back into this method and
      // would otherwise recurse.
      final Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
    }
  }

  public void inject() {
    // The casts require the component to implement FragmentCallback and the concrete instance to
    // be a SignedDocumentsFragment; otherwise a ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((FragmentCallback) generatedComponent()).onFragmentCreated((SignedDocumentsFragment) this);
    }
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    final ContextWrapper contextWrapper = this.componentContext;
    // A first attach passes because no wrapper exists yet. A later attach must come from the
    // activity the wrapper was built on, or checkState throws IllegalStateException.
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
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read lets later calls skip the lock. The second check inside the lock stops two
    // threads from each building a manager.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  @Nullable
  @Override
  public Context getContext() {
    // Returns null only while the fragment is unattached and never wrapped. Once built, the
    // wrapper is returned even if the host context is gone.
    if (super.getContext() == null && this.componentContext == null) {
      return null;
    }
    ensureContextWrapper();
    return this.componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
