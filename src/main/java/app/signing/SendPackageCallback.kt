/*
 * Receives the outcome of one package upload and writes it into the service's shared state. On
 * success it drops the package's path, file and stored error, then posts the new count. On failure
 * it stores a mapped error under the package's file name. Either way it reports the result through
 * a one-element array and releases the semaphore that the sending loop waits on.
 */
package app.signing

import android.util.Log
import android.view.View
import java.io.File
import kotlinx.coroutines.sync.Semaphore
import document.packaging.PackageSendingError

internal class SendPackageCallback(
    private val packagePath: String,
    private val service: UnsentPackageService,
    private val sentState: BooleanArray,
    private val semaphore: Semaphore
) : (Exception?, Int?) -> Unit {

    override fun invoke(error: Exception?, resultCode: Int?) {
        if (error != null) {
            Log.d(LOG_TAG, "Error during sending package $packagePath, resultCode $resultCode")
        }

        if (error == null) {
            Log.d(LOG_TAG, "Package $packagePath has been sent")
            service.unsentPackagePathList.remove(packagePath)
            File(packagePath).delete()
            service.sendErrors.remove(File(packagePath).name)
            service.errorsLiveData.postValue(service.sendErrors)
            service.packageCountLiveData.postValue(service.unsentPackagePathList.size)
            if (service.unsentPackagePathList.size == 0) {
                service.emptyViewVisibility.postValue(View.GONE)
            }
        } else {
            val fileName = File(packagePath).name
            val packageSendingError = UnsentPackageService.mapError(service, PackageSendingError(error, resultCode))
            service.sendErrors[fileName] = packageSendingError
            service.errorsLiveData.postValue(service.sendErrors)
        }

        // Written before the release below, so once the loop's acquire returns it reads this
        // package's result.
        sentState[0] = (error == null)

        Log.d(LOG_TAG, "Semaphore is going to be released")
        semaphore.release()
    }
}
