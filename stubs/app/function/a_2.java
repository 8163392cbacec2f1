// Stand-in: kotlin.jvm.functions.Function0 under the minified alias app.function.a_2 (same as k5.a_2).
package app.function;

public interface a_2<R> extends k5.a_2 {
}
