// Stand-in: dagger.hilt.android.internal.builders.FragmentComponentBuilder under its minified name t4.c_2.
package t4;

public interface c_2 extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
}
