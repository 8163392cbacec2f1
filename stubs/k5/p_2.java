// Stand-in: kotlin.jvm.functions.Function2 under its minified name k5.p_2 (m(p1, p2) = invoke(p1, p2)).
// Joined with the project's app.function.TwoArgFunction, which extends kotlin's Function2.
package k5;

import app.function.TwoArgFunction;

public interface p_2<P1, P2, R> extends TwoArgFunction<P1, P2, R> {
    /** = invoke(p1, p2) */
    R m(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return m(p1, p2);
    }
}
