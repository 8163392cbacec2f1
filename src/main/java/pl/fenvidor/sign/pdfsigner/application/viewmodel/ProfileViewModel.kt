/*
 * Exposes the signed-in user's org unit title as LiveData and offers a reset that ends the signing
 * part of the session. The title is looked up once at construction, in a coroutine on
 * viewModelScope, so observers get it only after the DAO query completes. resetSigningState
 * cancels any queued retry of unsent packages and clears the authorization flags. It then moves
 * the session back to an organization-only or signed-out state and clears the org unit and
 * printer.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth2.AuthorizationHelper
import app.configuration.UsersDao
import app.configuration.UsersOrgUnitsDao
import app.session.OrganizationOnly
import app.session.OrganizationState
import app.session.SessionManager
import app.session.SignedOut
import app.signing.SigningProcessStateHolder
import app.signing.UnsentPackageService
import kotlinx.coroutines.launch

class ProfileViewModel(
    application: Application,
    val userSession: SessionManager,
    private val unsentPackageService: UnsentPackageService,
    val signingProcessStateHolder: SigningProcessStateHolder,
    private val authorizationHelper: AuthorizationHelper,
    val usersDao: UsersDao,
    private val usersOrgUnitsDao: UsersOrgUnitsDao
) : AndroidViewModel(application) {

    val orgUnitTitle = MutableLiveData<String>()

    init {
        updateOrgUnitTitle()
    }

    fun resetSigningState() {
        // Cancel any pending retry of unsent packages
        unsentPackageService.retryTask?.let { unsentPackageService.mainHandler.removeCallbacks(it) }
        // Nulling the task after removing its callback leaves no stale reference that could be
        // removed or checked again later.
        unsentPackageService.retryTask = null
        authorizationHelper.signInAgainRequired.postValue(false)
        authorizationHelper.signedInState.value = false

        // The organization survives the reset only if the current state is an OrganizationState;
        // any other state becomes SignedOut.
        userSession.setState(
            when (val curr = userSession.state) {
                is OrganizationState -> OrganizationOnly(curr.organization)
                else -> SignedOut.signedOut
            }
        )
        // Both fields are cleared while holding the session's lock, so other code locking on it
        // sees them change together.
        synchronized(userSession) {
            userSession.orgUnitId = null
            userSession.printerName = null
        }
    }

    fun updateOrgUnitTitle() {
        val loggedUser = userSession.requireSignedIn()
        viewModelScope.launch {
            val usersOrg = usersOrgUnitsDao.findUserOrgUnit(loggedUser.organization, loggedUser.login, loggedUser.orgUnitId)
            // If no org unit record matches, the raw id is shown, e.g. "U12" instead of its title.
            val newValue = usersOrg?.orgUnitTitle ?: loggedUser.orgUnitId
            orgUnitTitle.postValue(newValue)
        }
    }
}
