// Stand-in: dagger.hilt.android.internal.modules.ApplicationContextModule under its minified name w4.a_2.
package w4;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Holds Hilt's ApplicationContextModule (a final class), which the provide factories w4.b_2 and
 * w4.c_2 read.
 */
public final class a_2 {

    public final ApplicationContextModule module;

    public a_2(Context applicationContext) {
        this.module = new ApplicationContextModule(applicationContext);
    }
}
