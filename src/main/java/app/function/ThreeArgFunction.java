/*
 * Three-argument callback type that is also a Kotlin Function3.
 */
package app.function;

import lang.Function;

public interface ThreeArgFunction<P1, P2, P3, R> extends Function<R>, kotlin.jvm.functions.Function3<P1, P2, P3, R>
{
	R invoke(P1 p1, P2 p2, P3 p3);
}
