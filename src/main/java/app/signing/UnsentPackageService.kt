/*
 * Keeps the queue of signed packages that could not be sent, the last send error for each, and the
 * LiveData the UI observes. StorePackageCoroutine adds packages to the list and
 * SendPackageCallback removes them; both change the same list and error map and post new counts.
 * startSendingPackages uploads queued packages one at a time from the end of the list. It waits on
 * a semaphore that each upload callback releases. mapError turns send failures into numeric codes
 * before they are stored.
 */
package app.signing

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import document.packaging.PackageSendingError
import document.packaging.PackageSendingErrorInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min
import net.openid.appauth.c_2
import app.login.LoginHelper
import app.upload.UploadException

internal const val LOG_TAG = "UnsentPackageService"

class UnsentPackageService(
    private val application: Application,
    private val signedDocumentsSenderService: SigningDependencies,
    internal val signingProcessStateHolder: SigningProcessStateHolder,
    val networkStateMonitor: LoginHelper
) {
    /**
     * Absolute paths of queued package files. Indexed reads must hold the list's lock, as the
     * sending loop does, because callbacks and coroutines add and remove entries concurrently.
     */
    internal val unsentPackagePathList = Collections.synchronizedList(mutableListOf<String>())

    // The same list under the name the documents pager reads.
    internal val unsentPackagePaths get() = unsentPackagePathList

    /**
     * Keyed by file name rather than full path. The map itself is posted to errorsLiveData, so
     * observers receive this same mutable instance.
     */
    internal val sendErrors = ConcurrentHashMap<String, PackageSendingErrorInfo>()

    @JvmField val errorsLiveData = MutableLiveData<Map<String, PackageSendingErrorInfo>>()
    internal val emptyViewVisibility = MutableLiveData<Int>()
    internal val packageCountLiveData = MutableLiveData<Int>()
    private val sendingStateLiveData = MutableLiveData<Boolean>()

    // The banner of MainActivity reads these three under the names below: the banner's visibility,
    // the count of unsent packages and whether a send is running.
    @JvmField val isCallProcess: LiveData<Int> = emptyViewVisibility
    @JvmField val packages: LiveData<Int> = packageCountLiveData
    @JvmField val packageServiceError: LiveData<Boolean> = sendingStateLiveData

    private val sendingJobHolder = SendingJobHolder()
    var retryTask: Runnable? = null

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns filesDir/unsent-packages/<hex MD5 of user>, creating the last folder if it is
     * absent. BigInteger drops leading zeros, so the name can be shorter than 32 hex digits.
     * Returns null only when MD5 is unavailable.
     */
    fun getPackageDirectory(user: String): File? {
        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.update(user.toByteArray(Charsets.UTF_8))
            val nameHash = BigInteger(1, messageDigest.digest()).toString(16)

            val parentFile = File(application.filesDir, "unsent-packages")
            val packageDirectory = File(parentFile, nameHash)
            if (!packageDirectory.exists()) {
                packageDirectory.mkdir()
            }
            return packageDirectory
        } catch (e: NoSuchAlgorithmException) {
            Log.d(LOG_TAG, "Algorithm MD5 not found")
            return null
        }
    }

    /**
     * Same layout as getPackageDirectory, but it hashes slotId, a plus sign and user together, so
     * each slot of one user gets its own folder.
     */
    fun getUserPackageDirectory(user: String, slotId: String): File? {
        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.update((slotId + "+" + user).toByteArray(Charsets.UTF_8))
            val nameHash = BigInteger(1, messageDigest.digest()).toString(16)

            val parentFile = File(application.filesDir, "unsent-packages")
            val packageDirectory = File(parentFile, nameHash)
            if (!packageDirectory.exists()) {
                packageDirectory.mkdir()
            }
            return packageDirectory
        } catch (e: NoSuchAlgorithmException) {
            Log.d(LOG_TAG, "Algorithm MD5 not found")
            return null
        }
    }

    /**
     * Returns at once while a job is recorded or when the list is empty. The job clears its own
     * holder entry when its loop ends, so a later call can start again.
     */
    fun startSendingPackages(coroutineScope: CoroutineScope) {
        val currentSendingJob = synchronized(sendingJobHolder) {
            sendingJobHolder.job
        }
        if (currentSendingJob != null) {
            return
        }

        if (unsentPackagePathList.size > 0) {
            Log.d(LOG_TAG, "Sending ${unsentPackagePathList.size} packages")
            // Started lazily so it is stored in the holder first. An eager job could finish and
            // clear the holder before the assignment, leaving a finished job there that would
            // block every later start.
            val sendingJob = coroutineScope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
                sendingStateLiveData.postValue(true)

                // Packages are sent one at a time; the send callback releases the semaphore.
                val semaphore = Semaphore(1, 1)
                var packagePathIndex = unsentPackagePathList.size

                while (packagePathIndex > 0) {
                    val packagePath = synchronized(unsentPackagePathList) {
                        // The index walks down from the end, clamped to the current size because
                        // successful sends remove entries. Example with three paths: index 3 gives
                        // 2; if that send succeeds, two remain and min(1, 1) picks 1; a failed
                        // entry stays and is walked past.
                        packagePathIndex = min(packagePathIndex - 1, unsentPackagePathList.size - 1)
                        if (packagePathIndex >= 0) unsentPackagePathList[packagePathIndex] else null
                    }

                    if (packagePath != null) {
                        Log.d(LOG_TAG, "Sending package $packagePath")
                        val isPackageSent = booleanArrayOf(false)
                        val callback = SendPackageCallback(
                            packagePath,
                            this@UnsentPackageService,
                            isPackageSent,
                            semaphore
                        )
                        signedDocumentsSenderService.config.send(
                            packagePath,
                            UploadFailureHandler(callback),
                            UploadResultErrorHandler(callback)
                        )
                        try {
                            Log.d(LOG_TAG, "Semaphore is going to be acquired")
                            semaphore.acquire()
                            Log.d(LOG_TAG, "Semaphore has been passed")
                        } catch (ce: CancellationException) {
                            Log.d(LOG_TAG, "Coroutine was cancelled")
                            break
                        }

                        // A failed send stops the run only when the network is gone; otherwise the
                        // loop moves on to the next earlier entry.
                        if (!isPackageSent[0]) {
                            val connectionUp = networkStateMonitor.isNetworkAvailable()
                            if (!connectionUp) {
                                Log.d(LOG_TAG, "Network is no longer available")
                                break
                            }
                        }
                    }
                }

                synchronized(sendingJobHolder) {
                    sendingJobHolder.job = null
                }
                sendingStateLiveData.postValue(false)
            }
            synchronized(sendingJobHolder) {
                sendingJobHolder.job = sendingJob
            }
            sendingJob.start()
        }
    }

    internal class SendingJobHolder {
        var job: Job? = null
    }

    companion object {
        /**
         * A server result code takes priority. Otherwise, the cause inside an UploadException
         * selects 602, 603, 604 or 650; any other cause inside it gives 600 with the
         * UploadException's class name. Any other top-level cause, or none, gives 699.
         */
        internal fun mapError(service: UnsentPackageService, result: PackageSendingError): PackageSendingErrorInfo {
            if (result.resultCode != null) {
                return PackageSendingErrorInfo(result.resultCode, null)
            }

            val cause = result.cause
            if (cause is UploadException) {
                val uploadError = cause.cause
                // UnknownHostException and SocketTimeoutException are IOException subclasses, so
                // they must be matched before the IOException branch.
                return when (uploadError) {
                    is UnknownHostException -> PackageSendingErrorInfo(602, null)
                    is c_2 -> PackageSendingErrorInfo(
                        603,
                        "${uploadError.i} ${uploadError.k}"
                    )
                    is SocketTimeoutException -> PackageSendingErrorInfo(604, null)
                    is IOException -> PackageSendingErrorInfo(650, null)
                    else -> PackageSendingErrorInfo(600, cause.javaClass.name)
                }
            } else {
                return PackageSendingErrorInfo(699, cause?.javaClass?.name)
            }
        }

        /**
         * Shows the view while any package is queued and hides it otherwise, then posts the count;
         * postValue allows calls from background threads.
         */
        internal fun updateCounters(service: UnsentPackageService) {
            service.emptyViewVisibility.postValue(
                if (service.unsentPackagePathList.size > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )
            service.packageCountLiveData.postValue(service.unsentPackagePathList.size)
        }
    }
}
