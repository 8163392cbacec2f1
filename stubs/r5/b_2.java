// Stand-in: kotlin.reflect.KClass under its minified name r5.b_2.
package r5;

public interface b_2<T> extends kotlin.reflect.KClass<T> {
}
