// Stand-in: kotlin.jvm.functions.Function1 under the alias app.function.Function1 (= app.function.OneArgFunction).
package app.function;

public interface Function1<P1, R> extends OneArgFunction<P1, R> {
}
