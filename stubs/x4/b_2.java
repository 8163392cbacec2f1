// Stand-in: dagger.hilt.internal.GeneratedComponentManager under its minified name x4.b_2.
package x4;

/**
 * The code implements f() (the minified generatedComponent()); Hilt's managers call
 * generatedComponent(), which hands on to f().
 */
public interface b_2 extends dagger.hilt.internal.GeneratedComponentManager<Object> {

    Object f();

    @Override
    default Object generatedComponent() {
        return f();
    }
}
