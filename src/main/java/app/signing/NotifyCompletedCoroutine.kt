/*
 * Runs the given completion callback when invoked, and does nothing more.
 */
package app.signing

internal class NotifyCompletedCoroutine(
    private val onDone: () -> Unit
) {
    operator fun invoke() {
        onDone()
    }
}
