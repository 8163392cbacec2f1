/*
 * Clears the package's stored documents and field values through the snapshot service.
 */
package app.signing

class DeleteSignedDocumentsAction(private val state: SigningProcessState) {
    suspend operator fun invoke() {
        state.snapshotService.removeDocumentsAndFieldsValues(state.packageId)
    }
}
