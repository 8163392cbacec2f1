// Stand-in: kotlinx.coroutines.flow.SafeFlow (what flow { } builds) under its minified name x5.h_2; the flow is
// built by flow(block) and collecting is handed on to it.
package x5

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class h_2<T>(block: suspend FlowCollector<T>.() -> Unit) : b_2<T>, Flow<T> by flow(block)
