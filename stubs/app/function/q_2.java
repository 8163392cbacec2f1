// Stand-in: kotlin.jvm.functions.Function3 under the minified alias app.function.q_2 (l(p1, p2, p3) = invoke).
// Joined with the project's app.function.ThreeArgFunction, which extends kotlin's Function3.
package app.function;

public interface q_2<P1, P2, P3, R> extends ThreeArgFunction<P1, P2, P3, R> {
    /** = invoke(p1, p2, p3) */
    R l(P1 p1, P2 p2, P3 p3);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3) {
        return l(p1, p2, p3);
    }
}
