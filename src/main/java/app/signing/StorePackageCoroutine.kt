/*
 * Moves a signed package from a temporary file into a queue folder and adds it to the unsent list,
 * with the given send error recorded. Signing is marked complete only after the copy succeeds. If
 * the copy fails, including when the destination already exists, only onDone runs on the main
 * thread. The temporary file is deleted in every case.
 */
package app.signing

import android.util.Log
import document.packaging.PackageSendingError
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StorePackageCoroutine(
    private val tempFile: File,
    private val destinationFile: File,
    private val service: UnsentPackageService,
    private val result: PackageSendingError,
    private val onDone: () -> Unit
) {

    suspend operator fun invoke() {
        try {
            tempFile.copyTo(destinationFile)

            withContext(Dispatchers.Main) {
                MarkSigningCompletedCoroutine(service).invoke()
            }

            val fileName = destinationFile.name
            val packageSendingError = UnsentPackageService.mapError(service, result)
            service.sendErrors[fileName] = packageSendingError
            service.errorsLiveData.postValue(service.sendErrors)
            service.unsentPackagePathList.add(destinationFile.absolutePath)
            UnsentPackageService.updateCounters(service)
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                NotifyCompletedCoroutine(onDone).invoke()
            }
            Log.d(LOG_TAG, "Error during copying signed documents package to user container")
        } finally {
            tempFile.delete()
        }
    }
}
