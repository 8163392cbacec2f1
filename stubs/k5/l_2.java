// Stand-in: kotlin.jvm.functions.Function1 under its minified name k5.l_2 (q(p1) = invoke(p1)).
// Joined with the project's app.function.OneArgFunction, which extends kotlin's Function1.
package k5;

import app.function.OneArgFunction;

public interface l_2<P1, R> extends OneArgFunction<P1, R> {
    /** = invoke(p1) */
    R q(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return q(p1);
    }
}
