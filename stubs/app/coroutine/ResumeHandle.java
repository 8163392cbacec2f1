// Stand-in: kotlin.coroutines.Continuation under the name app.coroutine.ResumeHandle. The type argument is only carried along (as
// in compiled code, where continuations are raw): every ResumeHandle is a Continuation<Object>, so the coroutine
// classes that are themselves continuations can be one under any type argument the code writes.
package app.coroutine;

public interface ResumeHandle<T> extends kotlin.coroutines.Continuation<Object> {
}
