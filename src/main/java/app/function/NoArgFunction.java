/*
 * Zero-argument callback type that is also a Kotlin Function0.
 */
package app.function;

import lang.Function;

public interface NoArgFunction<R> extends Function<R>, kotlin.jvm.functions.Function0<R>
{
   R invoke();
}
