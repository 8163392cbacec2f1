package app.signing

import app.configuration.AcroFieldCachedValueDao
import app.configuration.AcroFieldValueDao
import app.configuration.CertificateDao
import app.configuration.PackageDao

class PackageSnapshotService(
    private val packageDao: PackageDao,
    private val documentDao: CertificateDao,
    private val acroFieldValueDao: AcroFieldValueDao,
    private val acroFieldCachedValueDao: AcroFieldCachedValueDao
) {
    suspend fun isAnyUnsavedPackage(
        packageName: String,
        uuid: String,
        orgUnitId: String
    ) = packageDao.findPackages(packageName, uuid, orgUnitId, false).isNotEmpty()

    suspend fun removeDocument(packageId: String, documentId: String) {
        documentDao.deleteDocument(packageId, documentId)
        acroFieldValueDao.deleteDocument(packageId, documentId)
    }

    /**
     * Unlike removeDocument, this also clears the cached field values for the package.
     */
    suspend fun removeDocumentsAndFieldsValues(packageId: String) {
        documentDao.deleteByPackageId(packageId)
        acroFieldValueDao.deleteByPackageId(packageId)
        acroFieldCachedValueDao.deleteByPackageId(packageId)
    }
}
