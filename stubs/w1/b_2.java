// Stand-in: androidx.fragment.app.DialogFragment under its minified name w1.b_2.
// The host calls the real hooks (onAttach, onCreateDialog, onStart, onSaveInstanceState, ...); each one reaches the
// minified hook the code overrides, whose default hands on to the library's own hook. The minified calls hand on
// to the library.
package w1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

public class b_2 extends DialogFragment implements y1.e0_2 {
    /**
     * = mCalled for onAttach(Activity): an override of P that sets it instead of calling super.P has done what
     * the library's onAttach(Activity) does.
     */
    public boolean K;

    public b_2() {
        super();
    }

    public b_2(int contentLayoutId) {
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
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return F0(savedInstanceState);
    }

    /** = onCreateDialog(Bundle) */
    public Dialog F0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        d0(outState);
    }

    /** = onSaveInstanceState(Bundle) */
    public void d0(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        e0();
    }

    /** = onStart() */
    public void e0() {
        super.onStart();
    }

    // ---- calls ----

    /** = show(manager, tag) */
    public void H0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /**
     * = dismissInternal(allowStateLoss, fromOnDismiss), the library's private body of dismiss() (false) and
     * dismissAllowingStateLoss() (true); the code calls it as dismiss().
     */
    public void E0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** = getChildFragmentManager() */
    public final FragmentManager m() {
        return getChildFragmentManager();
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

    /** = getViewLifecycleOwner() */
    public LifecycleOwner J() {
        return getViewLifecycleOwner();
    }

    /** = getString(int) */
    public final String H(int resId) {
        return getString(resId);
    }

    /** = getLayoutInflater() */
    public final LayoutInflater w() {
        return getLayoutInflater();
    }
}
