// Stand-in: dagger.hilt.android.internal.builders.ActivityComponentBuilder under its minified name t4.a_2.
package t4;

public interface a_2 extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
}
