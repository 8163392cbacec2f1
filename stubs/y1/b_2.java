// Stand-in: androidx.lifecycle.AndroidViewModel under its minified name y1.b_2.
package y1;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class b_2 extends AndroidViewModel {
    /** = mApplication (getApplication()); the same object the library holds. */
    public final Application c;

    public b_2(Application application) {
        super(application);
        this.c = application;
    }

    /** The host calls onCleared(); it reaches the minified override f(). */
    @Override
    protected void onCleared() {
        f();
    }

    /** = onCleared() */
    public void f() {
        super.onCleared();
    }
}
