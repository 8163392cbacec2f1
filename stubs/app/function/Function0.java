// Stand-in: kotlin.jvm.functions.Function0 under the alias app.function.Function0 (= app.function.NoArgFunction).
package app.function;

public interface Function0<R> extends NoArgFunction<R> {
}
