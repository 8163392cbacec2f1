package app.configuration

import app.model.PackageSnapshot
import kotlinx.coroutines.flow.Flow
import java.time.ZonedDateTime

/**
 * Data access for the packages table; [PackageDao_Impl] is the implementation.
 */
interface PackageDao {
    suspend fun insertPackage(pkg: PackageSnapshot): Long

    suspend fun updatePackage(pkg: PackageSnapshot)

    /**
     * Inserts the package, or rewrites the stored row when one with the same id exists
     * (the insert is INSERT OR IGNORE and then yields -1).
     */
    suspend fun upsertPackage(pkg: PackageSnapshot) {
        if (insertPackage(pkg) == -1L) {
            updatePackage(pkg)
        }
    }

    suspend fun deletePackage(id: String)

    suspend fun updateSavedState(id: String, name: String, isSaved: Boolean, savedOn: ZonedDateTime)

    suspend fun updateSavedOn(id: String, savedOn: ZonedDateTime)

    suspend fun findPackage(id: String): PackageSnapshot?

    suspend fun getSavedPackages(organization: String, login: String, orgUnit: String, isSaved: Boolean): List<PackageSnapshot>

    fun observeUserPackages(organization: String, login: String): Flow<List<PackageSnapshot>>
}
