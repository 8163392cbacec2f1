// Stand-in: dagger.hilt.android.components.ActivityRetainedComponent under its minified name s4.a_2.
package s4;

public interface a_2 extends dagger.hilt.android.components.ActivityRetainedComponent {
}
