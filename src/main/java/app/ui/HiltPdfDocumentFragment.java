/*
 * Gives a fragment a Hilt component and performs its member injection. Each onAttach wraps the
 * host context in a component-aware ContextWrapper, then injects through
 * PdfDocumentFragmentInjector exactly once. The component comes from a FragmentComponentManager
 * that generatedComponent creates under a lock on first use. getContext, the layout inflater and
 * the default ViewModel factory are all routed through this component.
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

import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;

public abstract class HiltPdfDocumentFragment extends androidx.fragment.app.k_2 implements GeneratedComponentManager<Object> {
  /**
   * Stays null until ensureContextWrapper first runs; from then on getContext always returns it.
   */
  public ContextWrapper componentContext;

  /** Created lazily; {@link #componentLock} guards the creation. */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped to true before the injector call, so a later attach skips injection.
   */
  public boolean injected = false;

  /**
   * Passes the layout resource id to the superclass constructor unchanged.
   */
  public HiltPdfDocumentFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  public HiltPdfDocumentFragment() {
    super();
  }

  public final void ensureContextWrapper() {
    if (componentContext == null) {
      // Uses super.getContext to reach the raw host context; this class's own getContext depends
      // on this method and would recurse.
      final Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
    }
  }

  /**
   * The component must implement PdfDocumentFragmentInjector and this object must be a
   * PdfDocumentFragment, or the casts throw ClassCastException.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((PdfDocumentFragmentInjector) generatedComponent()).inject((PdfDocumentFragment) this);
    }
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    final ContextWrapper contextWrapper = componentContext;
    // The first attach always passes. If a wrapper already exists, its activity must be the
    // activity now attaching, otherwise IllegalStateException.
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
    // Re-wraps the inflater so layouts inflated by this fragment see the Hilt component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Only the first caller creates the manager. The volatile field makes it visible to other
    // threads, and the inner check under the lock prevents a second instance.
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
    // Returns null while detached and unwrapped. After wrapping, it returns the kept wrapper even
    // if the host context is later null.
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
