/*
 * Keeps the state of the organization sign-in screen: the organization name, the authorized and
 * settings flags, and the unit choice, exposed as LiveData and as callback fields the screen sets.
 * loadOrganization calls initializeAuthorization, which takes initLock and runs
 * InitializeAuthorizationCoroutine; InitCompletedCallback releases the lock. buildAuth clears the
 * collected identity and starts the user and e-mail fetches through handlers given this model.
 * onUnitSelected fills organization, login and orgUnitId, and fetchUserInfo's success sets ready
 * and calls checkCompleted, which stores the session only once all of them are set. Each method
 * here that sets offline then calls updateSettingsState and updateAllowed.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel

import zip.config.ZipConfigHolder
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.config.AppConfigService
import app.auth2.AuthorizationHelper
import app.coroutines.EmailRequestResultHandler
import app.coroutines.OrgResetHandler
import app.coroutines.UserRolesLambda
import app.coroutines.ViewState
import app.configuration.UsersDao
import app.configuration.UsersOrgUnitsDao
import app.auth.RemoteRequestManager
import app.model.User
import app.login.LoginHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import app.network.RestFailure
import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.user.dto.UserDto
import app.esign.ESignRestClient
import app.session.ExistingOrgUnitSession
import app.session.OrgUnit
import app.session.SessionManager
import app.esign.settings.SigningSettings
import app.rest.AppRestClient
import app.account.AccountRepository
import java.util.Collections

private const val TAG = "OrganizationViewModel"

class OrganizationViewModel(
    application: Application,
    @JvmField val authorizationHelper: AuthorizationHelper,
    @JvmField val sessionManager: SessionManager,
    val userService: AccountRepository,
    @JvmField val updateService: AppRestClient,
    @JvmField val dynamicUrlService: RemoteRequestManager,
    val configService: ESignRestClient,
    val appConfigService: AppConfigService,
    val usersDao: UsersDao,
    val usersOrgUnitsDao: UsersOrgUnitsDao,
    val activityScope: ZipConfigHolder

) : AndroidViewModel(application) {

    // Held while an authorization initialization runs; released by InitCompletedCallback
    val initLock: Mutex = Mutex(false)
    val organizationLiveData: MutableLiveData<String> = MutableLiveData()
    val orgUnitsLiveData: MutableLiveData<List<UserDto.OrganizationalUnit>> = MutableLiveData()
    /**
     * This is a read-only view of orgUnitsLiveData; unitsState exposes the same object to the
     * screen.
     */
    val orgUnitsLive: LiveData<List<UserDto.OrganizationalUnit>> = orgUnitsLiveData

    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val authorizedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val settingsLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val signingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val settingsLive: LiveData<SigningSettings> = sessionManager.settingsFlow.asLiveData()

    val prefs: SharedPreferences = getApplication<Application>().getSharedPreferences(
        "pl.fenvidor.sign.pdfsigner.PREFERENCES_FILE",
        Context.MODE_PRIVATE
    )

    var organization: String? = null
    var login: String? = null
    var orgUnitId: String? = null
    @JvmField var orgUnits: List<OrgUnit>? = null
    /**
     * fetchUserInfo's success sets this, and buildAuth clears it; checkCompleted does nothing
     * while it is false.
     */
    var ready = false
    var clientConfig: n6.c_2? = null
    var tenantConfig: q.c_2? = null
    /**
     * Any true value makes both authorizedLiveData and settingsLiveData false once they are
     * recomputed.
     */
    var offline = false

    var dynamicUrl: String? = null
    var coroutineScope: CoroutineScope? = null

    var intentCallback: ((Intent) -> Unit)? = null
    @JvmField var viewStateCallback: ((ViewState) -> Unit)? = null
    var callback: (() -> Unit)? = null
    var onConfigFailedCallback: (() -> Unit)? = null
    var onInitFailedCallback: (() -> Unit)? = null
    @JvmField var updateStateCallback: ((UpdateStatus) -> Unit)? = null
    var messageCallback: ((String) -> Unit)? = null
    var actionCallback: (() -> Unit)? = null
    var refreshCallback: (() -> Unit)? = null
    var closeCallback: (() -> Unit)? = null

    enum class UpdateStatus {
        NO_UPDATE_AVAILABLE,
        UPDATE_OBLIGATORY,
        UPDATE_OPTIONAL
    }

    enum class BuildFlavor(val selectedIndex: Int) {
        PROD(0),
        DEV(1)
    }

    init {

        // This is the same monitor that onUnitSelected takes. Clearing the unit and login here
        // keeps checkCompleted from passing until both are set again.
        synchronized(sessionManager) {
            sessionManager.orgUnitId = null
            sessionManager.login = null
        }

        // The organization name comes from the session; an empty one makes updateSettingsState
        // report not authorized.
        organizationLiveData.value = sessionManager.organization
        updateSettingsState()
        updateAllowed()

        signingLiveData.value = false
    }

    override fun onCleared() {
        // Dropping callback makes a late CheckCompletedSuccessCallback invoke nothing; the other
        // callback fields keep their values.
        callback = null
    }

    /**
     * fail becomes InitCompletedCallback's forced flag. loadOrganization passes its online
     * argument here, so an online load marks offline true until the callback's failure path resets
     * it.
     */
    fun initializeAuthorization(organization: String, fail: Boolean) {

        if (fail) {
            offline = true

            updateSettingsState()
            updateAllowed()
        }

        loadingLiveData.value = false

        // lock suspends while an earlier initialization still holds initLock, so loads run one
        // after another. If the wait is cancelled, the lock is not taken and run is skipped.
        viewModelScope.launch {
            try {
                Log.d(TAG, "Authorization initialization is almost locked")
                initLock.lock()
            } catch (ex: kotlinx.coroutines.CancellationException) {
                Log.d(TAG, "Authorization initialization has been cancelled")
                return@launch
            }

            try {
                Log.d(TAG, "Authorization initialization is locked")
                // The lock stays held after run returns; only InitCompletedCallback unlocks it, so
                // the next load waits for that callback.
                InitializeAuthorizationCoroutine(this@OrganizationViewModel, organization, fail).run()
            } catch (ex: kotlinx.coroutines.CancellationException) {
                Log.d(TAG, "Authorization initialization has been cancelled")
            }
        }
    }

    /**
     * Clearing these fields keeps checkCompleted from passing with the values of an earlier
     * sign-in until onUnitSelected and fetchUserInfo fill them again.
     */
    fun buildAuth() {

        organization = null
        login = null
        orgUnitId = null
        orgUnits = null
        ready = false

        userService.fetch(UserRolesLambda(this), OrgResetHandler(this))
        authorizationHelper.fetchUserInfo(dynamicUrlService, EmailRequestResultHandler(this))
    }

    /**
     * The fields are copied into locals so the null checks smart-cast. All seven conditions must
     * hold; otherwise the call returns with no effect.
     */
    fun checkCompleted() {

        val orgUnitId = sessionManager.orgUnitId
        val login = sessionManager.login

        val organization = this.organization
        val loginBefore = this.login
        val orgUnitIdBefore = this.orgUnitId
        val orgUnits = this.orgUnits

        if (orgUnitId != null && login != null &&
            organization != null && loginBefore != null && orgUnitIdBefore != null &&
            orgUnits != null && this.ready
        ) {
            // The session gets a synchronized view backed by the same list, so changes through
            // either one show in both.
            val synchronizedUnits = Collections.synchronizedList(orgUnits)
            val state = ExistingOrgUnitSession(
                organization, login, userName ?: login, orgUnits.firstOrNull { it.orgUnitId == orgUnitId }?.orgUnitTitle, orgUnitId, synchronizedUnits
            )
            sessionManager.state = state
            state.email = email

            viewModelScope.launch {
                // The lookup uses the lowercased login ("JDoe" is looked up as "jdoe"). A stored
                // e-mail is used only when the identity server gave none.
                val existingUser = usersDao.findUser(organization, login.lowercase())
                if (existingUser != null && email == null) {
                    state.email = existingUser.email
                }

                val newUser =
                    User(organization, login, userName ?: login, state.email, orgUnitId, null, false)
                usersDao.insertUserOrUpdateNameAndEmailAndOrgUnit(newUser)

                // The success callback is delivered on the main thread, after the user row is
                // written.
                withContext(Dispatchers.Main) {
                    CheckCompletedSuccessCallback(this@OrganizationViewModel).invoke()
                }
            }
        }
    }

    fun organizationName(): LiveData<String> {
        return organizationLiveData
    }

    /**
     * offline is set, and both flags are recomputed, before the result is known. The result is
     * null unless both configurations are present, and InitCompletedCallback's failure path clears
     * both.
     */
    fun createAuthIntent(): Intent? {
        offline = true
        updateSettingsState()
        updateAllowed()

        return if (clientConfig != null && tenantConfig != null)
            authorizationHelper.createAuthIntent(clientConfig!!, tenantConfig!!)
        else {
            null
        }
    }

    fun updateSettingsState() {

        // For example, "acme" with offline false gives true; a null or blank name, or offline
        // true, gives false.
        authorizedLiveData.value = !organizationName().value.isNullOrBlank() && !offline
    }

    fun updateAllowed() {

        // Settings are allowed only when the organization's settings enable offline mode and
        // offline is false.
        settingsLiveData.value =
            sessionManager.settings.offlineModeEnabled && !offline
    }

    /**
     * This uses the orgUnitId field, and the !! below require the session's organization and login
     * plus that field to be set, as onUnitSelected does first. On success, the fetched map is
     * applied to the session settings and stored, with null stored as an empty map. On failure,
     * offline is reset and the flags are recomputed.
     */
    fun fetchUserInfo() {

        configService.fetchConfig(
            orgUnitId,
            { userInfo: Map<String, String>? ->
                appConfigService.applyConfig(userInfo, sessionManager.settings)
                sessionManager.mutableSettingsFlow.value = sessionManager.settings

                appConfigService.storeConfig(
                    sessionManager.organization!!,
                    sessionManager.login!!,
                    orgUnitId!!,
                    userInfo ?: emptyMap()
                )

                // Being ready is the last condition that checkCompleted waits for after a unit is
                // chosen.
                ready = true
                checkCompleted()
            },
            { _: RestFailure ->
                onConfigFailedCallback?.invoke()

                offline = false

                updateSettingsState()
                updateAllowed()
            }
        )
    }

    // ---- What OrganizationFragment and the sign-in helpers use ----

    /** The organization shown and whether a user is signed in to it. */
    data class AuthInfo(val organization: String?, val isAuthorized: Boolean)

    /**
     * Only refreshState fills this value.
     */
    val authInfo: MutableLiveData<AuthInfo> = MutableLiveData()
    /** The info text of the screen: the application's title from the organization's settings. */
    val displayInfo: LiveData<app.info.DisplayInfo> = settingsLive.map { app.info.DisplayInfo(it.appName) }
    /**
     * This mirrors loading, but only when notifyChanged is called.
     */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val unitsState: LiveData<List<UserDto.OrganizationalUnit>> = orgUnitsLive
    val updateState: MutableLiveData<UpdateStatus> = MutableLiveData()
    val dialogState: MutableLiveData<Any?> = MutableLiveData()
    val toastState: MutableLiveData<Any?> = MutableLiveData()

    var organizationInputDialogRequester: (() -> Unit)? = null
    @JvmField var organizationLoadingFailureNotifier: (() -> Unit)? = null
    @JvmField var failedSignInNotifier: (() -> Unit)? = null
    @JvmField var binaryDirectInstallHandler: ((String) -> Unit)? = null

    /** The user's display name from the gateway, the e-mail from the identity server. */
    @JvmField var userName: String? = null
    @JvmField var email: String? = null
    @JvmField var emailRequested = false
    /** The unit chosen for the session (by the user, or the only one). */
    @JvmField var selectedUnit: String? = null
    /** The update's download URL from the version check. */
    @JvmField var downloadUrl: String? = null
    /** Set with notifyChanged: the screen's buttons are disabled while it is true. */
    @JvmField var loading = false
    /** The network state, asked before the update check. */
    @JvmField val networkMonitor = LoginHelper(application)

    /**
     * Set loading first; changing loading alone does not reach observers.
     */
    fun notifyChanged() {
        loadingState.value = loading
    }

    /** Loads the stored organization again, without starting a sign-in. */
    fun reload() {
        val organization = sessionManager.organization
        // With a null or empty stored organization nothing is loaded. Passing false means no
        // sign-in starts.
        if (!organization.isNullOrEmpty()) {
            loadOrganization(organization, false)
        }
    }

    /**
     * Loads the organization: starts the identity server's configuration and the custom tab for
     * it; with online set the sign-in starts as soon as they are ready.
     */
    fun loadOrganization(organization: String, online: Boolean) {
        // The name is set before refreshState so that authInfo carries the new organization.
        organizationLiveData.value = organization
        refreshState()
        initializeAuthorization(organization, online)
    }

    /**
     * The unit in selectedUnit becomes the session's unit, for the session's organization and
     * login; its settings are fetched next.
     */
    fun onUnitSelected() {
        // With no unit selected the call returns and nothing changes.
        val unit = selectedUnit ?: return
        organization = sessionManager.getOrganization()
        login = sessionManager.getLogin()
        orgUnitId = unit
        // This takes the same monitor as init, where the session's unit is cleared.
        synchronized(sessionManager) {
            sessionManager.orgUnitId = unit
        }
        fetchUserInfo()
    }

    fun clearSignInState() {
        offline = false
        updateSettingsState()
        updateAllowed()
    }

    fun refreshState() {
        // Only a signedInState of true counts as authorized; null or false gives false.
        authInfo.value = AuthInfo(organizationLiveData.value, authorizationHelper.signedInState.value == true)
    }

    /** The optional update is declined: the sign-in goes on. */
    fun skipUpdate() {
        // This has the same effect as proceedWithoutUpdate: buildAuth clears the collected
        // identity and fetches it again.
        buildAuth()
    }

    /** No newer version: the sign-in goes on. */
    fun proceedWithoutUpdate() {
        buildAuth()
    }
}
