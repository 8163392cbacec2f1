// Stand-in: kotlinx.coroutines.flow.StateFlowKt under its minified name x5.n_2 (a = MutableStateFlow(value)).
package x5

import kotlinx.coroutines.flow.MutableStateFlow

object n_2 {
    /** = MutableStateFlow(value), seen under the minified type x5.f_2; every member is handed on to it. */
    @JvmStatic
    fun <T> a(value: T): f_2<T> = Mutable(MutableStateFlow(value))

    private class Mutable<T>(flow: MutableStateFlow<T>) : f_2<T>, MutableStateFlow<T> by flow
}
