/*
 * Returns the activity's ViewModelStore from b(), read on every call. MainActivity passes it with
 * FactoryProvider, so its view model lives in this store.
 */
package pl.fenvidor.sign.pdfsigner.application.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.ComponentActivity;

import l5.j_2;


import y1.d0_2;

public final class StoreProvider extends j_2 implements k5.a_2 {
    public final ComponentActivity activity;

    public StoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public Object b() {
        androidx.lifecycle.ViewModelStore store = this.activity.getViewModelStore();
        // A null store throws here.
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}
