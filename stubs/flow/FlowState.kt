// Stand-in: kotlinx.coroutines.flow.StateFlow under the alias flow.FlowState.
package flow

interface FlowState<T> : kotlinx.coroutines.flow.StateFlow<T>
