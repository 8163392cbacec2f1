/*
 * One-argument callback type, also a Kotlin Function1, used for the tree click listeners.
 */
package app.function;

import lang.Function;

public interface OneArgFunction<P1, R> extends Function<R>, kotlin.jvm.functions.Function1<P1, R>
{
	R invoke(P1 p1);
}
