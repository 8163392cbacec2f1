// Stand-in: androidx.lifecycle.ViewModelStore under its minified name y1.d0_2. The library's store keeps its
// members package-private, so this names the owner's real store; y1.b0_2 and w1.w_2 hand that store on.
package y1;

import androidx.lifecycle.ViewModelStore;

public final class d0_2 {
    /** The owner's real ViewModelStore. */
    public final ViewModelStore a;

    public d0_2(ViewModelStore store) {
        this.a = store;
    }

    /** The real store behind a store producer's result (a d0_2 or a ViewModelStore). */
    public static ViewModelStore a(Object store) {
        return store instanceof d0_2 ? ((d0_2) store).a : (ViewModelStore) store;
    }
}
