/*
 * Calls the document DAO's markSigned for this package and document id.
 */
package app.signing

class MarkDocumentAsReadAction(private val state: SigningProcessState, private val documentId: String) {
    suspend operator fun invoke() {
        state.snapshotService.documentDao.markSigned(state.packageId, documentId)
    }
}
