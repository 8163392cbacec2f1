package app.configuration

import app.model.AcroFieldCachedValue

/**
 * Data access for the acro_fields_cached_values table; [AcroFieldCachedValueDaoImpl] is the
 * implementation.
 */
interface AcroFieldCachedValueDao {
    suspend fun insert(entity: AcroFieldCachedValue): Long

    suspend fun update(entity: AcroFieldCachedValue)

    /**
     * Inserts the value, or rewrites the stored one with the same package and name (the insert
     * is INSERT OR IGNORE and then yields -1).
     */
    suspend fun upsert(entity: AcroFieldCachedValue) {
        if (insert(entity) == -1L) {
            update(entity)
        }
    }

    suspend fun deleteByPackageId(packageId: String)

    suspend fun getByPackageId(packageId: String): List<AcroFieldCachedValue>
}
