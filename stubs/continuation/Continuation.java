// Stand-in: kotlin.coroutines.Continuation under the name continuation.Continuation. The type argument is only carried along (as
// in compiled code, where continuations are raw): every Continuation is a Continuation<Object>, so the coroutine
// classes that are themselves continuations can be one under any type argument the code writes.
package continuation;

public interface Continuation<T> extends kotlin.coroutines.Continuation<Object> {
}
