// Stand-in: kotlin.coroutines.Continuation under the name c5.d_2. The type argument is only carried along (as
// in compiled code, where continuations are raw): every d_2 is a Continuation<Object>, so the coroutine
// classes that are themselves continuations can be one under any type argument the code writes.
package c5;

public interface d_2<T> extends kotlin.coroutines.Continuation<Object> {
}
