/*
 * Builds the pager's tab list from session settings and prepares sending and downloading work for
 * the signed-in user. The init block rebuilds the unsent package path list from the user's package
 * folders and refreshes the counters. For an ExistingOrgUnitSession it also registers a network
 * callback, schedules a retry task, starts the static document fetch and resends packages on
 * sign-in. The fetch reports back through loadingState, downloadProgress and resultCallback.
 * onCleared undoes the network callback and retry task, and isNameAvailable checks names against
 * package snapshots collected from the DAO.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel

import android.app.Application
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth2.AuthorizationHelper
import app.configuration.PackageDao
import app.document.rest.FetchAllFunction
import app.document.rest.ItemListMapper
import app.login.LoginHelper
import app.model.PackageSnapshot
import app.session.ExistingOrgUnitSession
import app.session.NewOrgUnitSession
import app.session.OrgUnitSession
import app.session.SessionManager
import app.signing.PackageSnapshotService
import app.signing.RequestDocumentsCallback
import app.signing.SigningProcessStateHolder
import app.signing.StaticDocumentService
import app.signing.UnsentPackageRunnable
import app.signing.UnsentPackageService
import app.signing.UploadProgressErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DocumentsPagerViewModel(
    application: Application,
    private val userSession: SessionManager,
    val authorizationHelper: AuthorizationHelper,
    staticDocumentService: StaticDocumentService,
    val signingProcessStateHolder: SigningProcessStateHolder,
    private val unsentPackageService: UnsentPackageService,
    private val networkStateMonitor: LoginHelper,
    private val packageSnapshotService: PackageSnapshotService,
    private val packageDao: PackageDao,
    private val externalScope: CoroutineScope
) : AndroidViewModel(application) {

    enum class DocumentSource {
        STATIC_DOCS,
        USER_DOCS,
        PRINTER_DOCS,
        SIGNED_DOCS,
        SHELF,
        PROFILE
    }

    data class DownloadingStaticDocumentsInfo(val fileIndex: Int, val filesCount: Int)

    /**
     * Stays null until the DAO flow first emits. While it is null, isNameAvailable reports every
     * non-blank name as available.
     */
    private var packageSnapshots: List<PackageSnapshot>? = null

    /**
     * Receives true when a fetch completes and false on any error. onCleared sets it to null so
     * the screen holding it is not kept.
     */
    var resultCallback: ((Boolean) -> Unit)? = null
    val loadingState = MutableLiveData<Boolean>()
    val downloadProgress = MutableLiveData<DownloadingStaticDocumentsInfo>()
    var pending = false
    @JvmField val documentSources = ArrayList<DocumentSource>()

    init {
        // Tabs are appended in a fixed order, and the last three are always added, so the list is
        // never empty. For example, with static documents off, user routing on and an existing
        // session, the list is USER_DOCS, SIGNED_DOCS, SHELF, PROFILE. USER_DOCS and PRINTER_DOCS
        // are always left out for a NewOrgUnitSession.
        documentSources.clear()
        val settings = userSession.settings
        if (settings.staticDocumentsEnabled) {
            documentSources.add(DocumentSource.STATIC_DOCS)
        }
        if (settings.userRoutingEnabled && userSession.state !is NewOrgUnitSession) {
            documentSources.add(DocumentSource.USER_DOCS)
        }
        if (settings.deviceRoutingEnabled && userSession.state !is NewOrgUnitSession) {
            documentSources.add(DocumentSource.PRINTER_DOCS)
        }
        documentSources.add(DocumentSource.SIGNED_DOCS)
        documentSources.add(DocumentSource.SHELF)
        documentSources.add(DocumentSource.PROFILE)

        val signedInSession = userSession.requireSignedIn()
        val login = signedInSession.getLogin()

        // The list is owned by the service and locked on itself, so code that uses the same lock
        // never sees it half rebuilt. Only regular files are added, and a null folder or listing
        // adds nothing.
        synchronized(unsentPackageService.unsentPackagePathList) {

            unsentPackageService.unsentPackagePathList.clear()
            unsentPackageService.getPackageDirectory(login)?.listFiles()?.forEach {
                if (it.isFile) {
                    unsentPackageService.unsentPackagePathList.add(it.getAbsolutePath())
                }
            }

            unsentPackageService.getUserPackageDirectory(login, signedInSession.getOrganization())?.listFiles()?.forEach {
                if (it.isFile) {
                    unsentPackageService.unsentPackagePathList.add(it.getAbsolutePath())
                }
            }

        }
        // Called once the path list has been refilled.
        UnsentPackageService.updateCounters(unsentPackageService)

        if (userSession.state is ExistingOrgUnitSession) {

            // Adding two transport types matches a network that has either cellular or Wi-Fi.
            val networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()
            networkStateMonitor.connectivityManager.registerNetworkCallback(networkRequest, networkStateMonitor)
            networkStateMonitor.onNetworkAvailable = {
                unsentPackageService.startSendingPackages(viewModelScope)
            }

            // schedules sending of unsent packages after 5 minutes
            if (unsentPackageService.retryTask == null) {
                // The task is kept on the service, so a second view model finds it set and does
                // not post another. onCleared removes it and resets the field to null.
                val retryTask = UnsentPackageRunnable(unsentPackageService, viewModelScope, 300000L)
                unsentPackageService.retryTask = retryTask
                unsentPackageService.mainHandler.postDelayed(retryTask, 300000L)
            }

            // With org unit filtering on, success is reported for status 0 from the current org
            // unit or status 1 from another one. For example, with current "A", orgUnitId "B" and
            // status 1, the result is true and loading stops. With filtering off, only status 1
            // reports success, and only status 1 ever clears loadingState.
            fun handleCompletion(status: Int, orgUnitId: String?) {
                val currentOrgUnitId = userSession.requireSignedIn().getOrgUnitId()
                if (userSession.settings.isStaticDocumentsFilteredByOrgUnit()) {
                    if (currentOrgUnitId == orgUnitId && status == 0 || currentOrgUnitId != orgUnitId && status == 1) {
                        resultCallback?.invoke(true)
                    }
                } else if (status == 1) {
                    resultCallback?.invoke(true)
                }
                if (status == 1) {
                    loadingState.value = false
                }
            }

            // Every error reports false whatever the code, and errorCode is ignored. Loading ends
            // only when status is 1.
            fun handleArbitraryError(status: Int, errorCode: Int?) {
                resultCallback?.invoke(false)
                if (status == 1) {
                    loadingState.value = false
                }
            }

            fun handleProgress(fileIndex: Int, filesCount: Int) {
                downloadProgress.value = DownloadingStaticDocumentsInfo(fileIndex, filesCount)
            }

            // The spinner is shown and the progress is reset to 0 of 0 before the request starts,
            // so stale values from an earlier fetch are not shown.
            loadingState.value = true
            handleProgress(0, 0)

            // When filtering is off, both values are null. When it is on, the folder is the
            // current org unit and the filter covers every org unit of the session.
            val isEnabled = userSession.settings.isStaticDocumentsFilteredByOrgUnit()
            val folderName = if (isEnabled) signedInSession.getOrgUnitId() else null
            val filterFor = if (isEnabled) signedInSession.getOrgUnits().map { it.orgUnitId } else null

            val documentService = staticDocumentService.documentService
            val callback = RequestDocumentsCallback(
                viewModelScope,
                staticDocumentService,
                filterFor,
                folderName,
                ::handleProgress,
                ::handleCompletion,
                ::handleArbitraryError
            )
            // The same error handler serves both the request callback and upload progress errors,
            // so both paths end the same way.
            documentService.genericRequest(
                FetchAllFunction(documentService),
                ItemListMapper.INSTANCE,
                callback,
                UploadProgressErrorHandler(::handleArbitraryError)
            )


            // The flow is collected for the life of viewModelScope, and every true emission starts
            // sending again, repeats included.
            this.viewModelScope.launch {
                authorizationHelper.signedInFlow.collect {
                    if (it == true) {
                        unsentPackageService.startSendingPackages(this@DocumentsPagerViewModel.viewModelScope)
                    }
                }
            }
        }

        // Runs for every session type, so name checks are available even when no fetch was
        // started.
        this.viewModelScope.launch {
            packageDao.observeUserPackages(signedInSession.getOrganization(), login).collect {
                packageSnapshots = it
            }
        }

    }


    /**
     * The cleanup runs only for an ExistingOrgUnitSession, because only that branch of init
     * registered the callback and posted the task.
     */
    override fun onCleared() {
        if (userSession.state is ExistingOrgUnitSession) {
            val retryTask = unsentPackageService.retryTask
            if (retryTask != null) {
                unsentPackageService.mainHandler.removeCallbacks(retryTask)
            }
            unsentPackageService.retryTask = null
            networkStateMonitor.connectivityManager.unregisterNetworkCallback(networkStateMonitor)
        }
        resultCallback = null
    }

    /**
     * The session whose packages checkUnsavedPackages looks at.
     */
    fun packageContent(): OrgUnitSession = userSession.requireSignedIn()

    /**
     * Calls showWarning when the session's org unit has a package that is not saved.
     */
    suspend fun checkUnsavedPackages(session: OrgUnitSession, showWarning: () -> Unit) {
        if (packageSnapshotService.isAnyUnsavedPackage(session.getOrganization(), session.getLogin(), session.getOrgUnitId())) {
            showWarning()
        }
    }

    /**
     * A name is available when it is non-blank and no snapshot in the current org unit has exactly
     * that name. For example, with "Contract" in the current org unit, "Contract" gives false but
     * "contract" gives true.
     */
    fun isNameAvailable(packageName: String?): Boolean {
        if (packageName.isNullOrBlank()) {
            return false
        }
        val session = userSession.requireSignedIn()
        return packageSnapshots
            ?.filter { it.orgUnit == session.getOrgUnitId() }
            ?.map { it.name }
            ?.contains(packageName) != true
    }

}
