/*
 * Two-argument callback type that is also a Kotlin Function2.
 */
package app.function;

import lang.Function;

public interface TwoArgFunction<P1, P2, R> extends Function<R>, kotlin.jvm.functions.Function2<P1, P2, R>
{
	R invoke(P1 p1, P2 p2);
}
