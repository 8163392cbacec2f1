/*
 * Marks the shared signing process as safely finished, passing true.
 */
package app.signing

internal class MarkSigningCompletedCoroutine(
    private val service: UnsentPackageService
) {
    operator fun invoke() {
        service.signingProcessStateHolder.finishSafelySigningProcess(true)
    }
}
