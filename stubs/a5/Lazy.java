// Stand-in: kotlin.Lazy under the half-renamed name a5.Lazy.
package a5;

public interface Lazy<T> extends kotlin.Lazy<T> {
}
