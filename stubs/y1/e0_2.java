// Stand-in: androidx.lifecycle.ViewModelStoreOwner under its minified name y1.e0_2 (j() = getViewModelStore()).
package y1;

import androidx.lifecycle.ViewModelStoreOwner;

public interface e0_2 extends ViewModelStoreOwner {
    /** = getViewModelStore() */
    default d0_2 j() {
        return new d0_2(getViewModelStore());
    }
}
