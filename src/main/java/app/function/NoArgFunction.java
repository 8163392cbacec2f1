package app.function;

import lang.Function;

public interface NoArgFunction<R> extends Function<R>
{
   /**
    * Callback with no parameters that returns R.
    */
   R invoke();
}
