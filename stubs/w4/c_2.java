// Stand-in: dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory under its minified name w4.c_2.
package w4;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

public final class c_2 {

    private c_2() {
    }

    /** provideContext(module) */
    public static Context a(a_2 module) {
        return ApplicationContextModule_ProvideContextFactory.provideContext(module.module);
    }
}
