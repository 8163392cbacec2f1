package app.configuration

import app.model.DocumentSnapshot

/**
 * Data access for the documents table; [DocumentRepositoryImpl] is the implementation.
 */
interface CertificateDao {
    suspend fun insert(document: DocumentSnapshot): Long

    suspend fun update(document: DocumentSnapshot)

    /**
     * Inserts the document, or rewrites the stored row when one with the same package and
     * document id exists (the insert is INSERT OR IGNORE and then yields -1).
     */
    suspend fun save(document: DocumentSnapshot) {
        if (insert(document) == -1L) {
            update(document)
        }
    }

    suspend fun deleteDocument(packageId: String, documentId: String)

    suspend fun deleteByPackageId(packageId: String)

    suspend fun updatePath(packageId: String, documentId: String, path: String)

    suspend fun markSigned(packageId: String, documentId: String)

    suspend fun getDocumentsByPackage(packageId: String): List<DocumentSnapshot>
}
