// Stand-in: kotlinx.coroutines.flow.MutableStateFlow under the alias flow.MutableFlowState.
package flow

interface MutableFlowState<T> : kotlinx.coroutines.flow.MutableStateFlow<T>
