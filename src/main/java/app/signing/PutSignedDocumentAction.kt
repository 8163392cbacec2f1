/*
 * Saves the given content as this document's path through the DAO's updatePath.
 */
package app.signing

class PutSignedDocumentAction(private val state: SigningProcessState, private val documentId: String, private val content: String) {
    suspend operator fun invoke() {
        state.snapshotService.documentDao.updatePath(state.packageId, documentId, content)
    }
}
