// Stand-in: kotlin.jvm.functions.Function2 under the minified alias app.function.p_2 (same as k5.p_2).
package app.function;

public interface p_2<P1, P2, R> extends k5.p_2<P1, P2, R> {
}
