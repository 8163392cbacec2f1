// Stand-in: dagger.hilt.android.ActivityRetainedLifecycle under its minified name r4.a_2.
package r4;

/**
 * The type the retained component hands out for ActivityRetainedLifecycleEntryPoint
 * (v4.c_2.c_3); its implementation is v4.c_2.d_2.
 */
public interface a_2 extends dagger.hilt.android.ActivityRetainedLifecycle {
}
