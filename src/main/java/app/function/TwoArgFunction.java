package app.function;

import lang.Function;

public interface TwoArgFunction<P1, P2, R> extends Function<R>
{
	/**
	 * Callback with two parameters that returns R.
	 */
	R invoke(P1 p1, P2 p2);
}
