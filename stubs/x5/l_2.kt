// Stand-in: kotlinx.coroutines.flow.StateFlow under its minified name x5.l_2.
package x5

interface l_2<T> : kotlinx.coroutines.flow.StateFlow<T>
