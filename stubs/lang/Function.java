// Stand-in: kotlin.Function (marker super-interface of all function types) under the alias lang.Function.
package lang;

public interface Function<R> extends kotlin.Function<R> {
}
