// Stand-in: kotlinx.coroutines.flow.MutableStateFlow under its minified name x5.f_2.
package x5

interface f_2<T> : kotlinx.coroutines.flow.MutableStateFlow<T>
