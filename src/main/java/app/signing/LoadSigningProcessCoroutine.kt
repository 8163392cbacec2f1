package app.signing

internal class LoadSigningProcessCoroutine(
    private val holder: SigningProcessStateHolder,
    private val packageId: String
) {
    /**
     * Makes the saved package with this id the current signing process.
     */
    suspend operator fun invoke() {
        holder.loadSigningProcess(packageId)
    }
}
