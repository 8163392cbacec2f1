// Stand-in: kotlinx.coroutines.flow.StateFlowKt (create = MutableStateFlow(value)) under the alias flow.UnsentStore.
package flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object UnsentStore {
    /** = MutableStateFlow(value), seen under the alias type; every member is handed on to it. */
    @JvmStatic
    fun <T> create(value: T): MutableFlowState<T> = Mutable(MutableStateFlow(value))

    /** = asStateFlow() (for coroutines.CoroutineLauncher.asReadOnly), seen under the alias type. */
    @JvmStatic
    fun <T> readOnly(flow: MutableStateFlow<T>): FlowState<T> = ReadOnly(flow.asStateFlow())

    private class Mutable<T>(flow: MutableStateFlow<T>) : MutableFlowState<T>, MutableStateFlow<T> by flow

    private class ReadOnly<T>(flow: StateFlow<T>) : FlowState<T>, StateFlow<T> by flow
}
