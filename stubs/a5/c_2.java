// Stand-in: kotlin.Lazy under its minified name a5.c_2.
package a5;

public interface c_2<T> extends kotlin.Lazy<T> {
}
