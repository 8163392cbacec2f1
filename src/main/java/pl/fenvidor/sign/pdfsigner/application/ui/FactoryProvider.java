/*
 * Hands out the activity's default ViewModelProvider.Factory on each b() call, read fresh rather
 * than cached. MainActivity pairs it with StoreProvider to build its view model.
 */
package pl.fenvidor.sign.pdfsigner.application.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.ComponentActivity;

import l5.j_2;


import y1.c0_2;

public final class FactoryProvider extends j_2 implements k5.a_2 {
    public final ComponentActivity activity;

    public FactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public Object b() {
        androidx.lifecycle.ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        // A null factory throws here.
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
