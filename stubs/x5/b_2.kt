// Stand-in: kotlinx.coroutines.flow.Flow under its minified name x5.b_2.
package x5

interface b_2<T> : kotlinx.coroutines.flow.Flow<T>
