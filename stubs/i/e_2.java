// Stand-in: androidx.appcompat.app.AppCompatActivity under its minified name i.e_2.
// The host calls getDefaultViewModelProviderFactory(); it reaches the minified o() the code overrides. The
// minified calls hand on to the library.
package i;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

public class e_2 extends AppCompatActivity implements y1.e0_2 {
    public e_2() {
        super();
    }

    public e_2(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return o();
    }

    /** = getDefaultViewModelProviderFactory() */
    public y1.c0_2.b_2 o() {
        return y1.c0_2.b_2.a(super.getDefaultViewModelProviderFactory());
    }

    /** = addOnContextAvailableListener(listener) */
    public final void m(OnContextAvailableListener listener) {
        addOnContextAvailableListener(listener);
    }

    /** = getSupportFragmentManager() */
    public FragmentManager q() {
        return getSupportFragmentManager();
    }

    /** = getSupportActionBar() */
    public ActionBar u() {
        return getSupportActionBar();
    }
}
