// Stand-in: dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder under its minified name t4.b_2.
package t4;

public interface b_2 extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
}
