// Stand-in: kotlin.jvm.functions.Function0 under its minified name k5.a_2 (b() = invoke()).
// Joined with the project's app.function.NoArgFunction, which extends kotlin's Function0.
package k5;

import app.function.NoArgFunction;

public interface a_2<R> extends NoArgFunction<R> {
    /** = invoke() */
    R b();

    @Override
    default R invoke() {
        return b();
    }
}
