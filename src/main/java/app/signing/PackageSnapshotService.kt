/*
 * Groups package, document and acro-field DAOs to check for saved packages and to delete stored
 * document data.
 */
package app.signing

import app.configuration.AcroFieldCachedValueDao
import app.configuration.AcroFieldValueDao
import app.configuration.CertificateDao
import app.configuration.PackageDao

class PackageSnapshotService(
    val packageDao: PackageDao,
    val documentDao: CertificateDao,
    val acroFieldValueDao: AcroFieldValueDao,
    val acroFieldCachedValueDao: AcroFieldCachedValueDao
) {
    /**
     * True when getSavedPackages, called with the false flag, returns at least one entry for this
     * name, uuid and org unit.
     */
    suspend fun isAnyUnsavedPackage(
        packageName: String,
        uuid: String,
        orgUnitId: String
    ) = packageDao.getSavedPackages(packageName, uuid, orgUnitId, false).isNotEmpty()

    suspend fun removeDocument(packageId: String, documentId: String) {
        documentDao.deleteDocument(packageId, documentId)
        acroFieldValueDao.deleteByPackageAndDocument(packageId, documentId)
    }

    /**
     * Unlike removeDocument, this also clears the cached field values, for the whole package.
     */
    suspend fun removeDocumentsAndFieldsValues(packageId: String) {
        documentDao.deleteByPackageId(packageId)
        acroFieldValueDao.deleteByPackageId(packageId)
        acroFieldCachedValueDao.deleteByPackageId(packageId)
    }
}
