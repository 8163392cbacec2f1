// Stand-in: androidx.fragment.app.Fragment under its minified name androidx.fragment.app.k_2.
// The host calls the real hooks (onAttach, onCreate, onCreateView, ...); each one reaches the minified hook the
// code overrides, whose default hands on to the library's own hook. The minified calls hand on to the library.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

public class k_2 extends Fragment implements y1.e0_2 {
    /**
     * = mCalled for onAttach(Activity): an override of P that sets it instead of calling super.P has done what
     * the library's onAttach(Activity) does.
     */
    public boolean K;

    public k_2() {
        super();
    }

    public k_2(int contentLayoutId) {
        super(contentLayoutId);
    }

    // ---- hooks: the host calls the real name, the code overrides the minified one ----

    @Override
    public void onAttach(Activity activity) {
        K = false;
        P(activity);
        if (K) {
            super.onAttach(activity);
        }
    }

    /** = onAttach(Activity) */
    public void P(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        Q(context);
    }

    /** = onAttach(Context) */
    public void Q(Context context) {
        super.onAttach(context);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return X(savedInstanceState);
    }

    /** = onGetLayoutInflater(Bundle) */
    public LayoutInflater X(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public Context getContext() {
        return n();
    }

    /** = getContext() */
    public Context n() {
        return super.getContext();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return o();
    }

    /** = getDefaultViewModelProviderFactory() */
    public y1.c0_2.b_2 o() {
        return y1.c0_2.b_2.a(super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        S(savedInstanceState);
    }

    /** = onCreate(Bundle) */
    public void S(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return U(inflater, container, savedInstanceState);
    }

    /** = onCreateView(LayoutInflater, ViewGroup, Bundle) */
    public View U(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        g0(view, savedInstanceState);
    }

    /** = onViewCreated(View, Bundle) */
    public void g0(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return Z(item);
    }

    /** = onOptionsItemSelected(MenuItem) */
    public boolean Z(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        b0(menu);
    }

    /** = onPrepareOptionsMenu(Menu) */
    public void b0(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    // ---- calls ----

    /** = getChildFragmentManager() */
    public final FragmentManager m() {
        return getChildFragmentManager();
    }

    /** = getParentFragmentManager() */
    public final FragmentManager y() {
        return getParentFragmentManager();
    }

    /** = requireActivity() */
    public final FragmentActivity o0() {
        return requireActivity();
    }

    /** = requireContext() */
    public final Context p0() {
        return requireContext();
    }

    /** = requireParentFragment() */
    public final Fragment q0() {
        return requireParentFragment();
    }

    /** = requireView() */
    public final View E0() {
        return requireView();
    }

    /** = getViewLifecycleOwner() */
    public LifecycleOwner J() {
        return getViewLifecycleOwner();
    }

    /** = getResources() */
    public final Resources D() {
        return getResources();
    }

    /** = getActivity() */
    public final FragmentActivity k() {
        return getActivity();
    }

    /** = getString(int) */
    public final String H(int resId) {
        return getString(resId);
    }

    /** = getLayoutInflater() */
    public final LayoutInflater w() {
        return getLayoutInflater();
    }

    /** = setHasOptionsMenu(boolean) */
    public void y0(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** = registerForActivityResult(contract, callback) */
    public final <I, O> f.c_2<I> n0(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return new f.c_2<>(registerForActivityResult(contract, callback));
    }
}
