// Stand-in: dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory under its minified name w4.b_2.
package w4;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

public final class b_2 {

    private b_2() {
    }

    /** provideApplication(module) */
    public static Application a(a_2 module) {
        return ApplicationContextModule_ProvideApplicationFactory.provideApplication(module.module);
    }
}
