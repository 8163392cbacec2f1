// Stand-in: kotlin.jvm.functions.Function1 under the minified alias app.function.l_2 (same as k5.l_2).
package app.function;

public interface l_2<P1, R> extends k5.l_2<P1, R> {
}
