package app.configuration

import app.model.AcroFieldValue

/**
 * Data access for the acro_fields_values table; [AcroFieldValueDaoImpl] is the implementation.
 */
interface AcroFieldValueDao {
    suspend fun insert(entity: AcroFieldValue): Long

    suspend fun update(entity: AcroFieldValue)

    /**
     * Inserts the value, or rewrites the stored one with the same package, document and index
     * (the insert is INSERT OR IGNORE and then yields -1).
     */
    suspend fun upsert(entity: AcroFieldValue) {
        if (insert(entity) == -1L) {
            update(entity)
        }
    }

    suspend fun deleteByPackageId(packageId: String)

    suspend fun deleteByPackageAndDocument(packageId: String, documentId: String)

    suspend fun getValuesByDocument(packageId: String, documentId: String): List<AcroFieldValue>
}
