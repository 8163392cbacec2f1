/*
 * Finds a stored user whose organization is `login` and whose login or email equals the lowercased
 * `userType`, and accepts it only when `unitId` equals that user's pin. A rejected user turns
 * offline mode off on the main thread and fires the failed sign-in notifier. An accepted user gets
 * org units restored, configuration loaded and published, and a new session installed. It then
 * refreshes the offline flag and invokes the view model callback.
 */
package app.coroutines

import app.session.NewOrgUnitSession
import app.session.OrgUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel
import java.util.Collections

/**
 * Continues in offline mode using the locally stored user, org units and configuration.
 */
class OfflineContinueCoroutine(
    private val viewModel: OrganizationViewModel,
    private val login: String,
    private val userType: String,
    private val unitId: String
) {

    suspend fun run() {

        val userDao = viewModel.usersDao
        val data = viewModel.usersOrgUnitsDao
        val userTypeLower = userType.lowercase()

        // A login match wins; the email lookup runs only when no user has that login.
        val user = userDao.findUser(
            organization = login,
            login = userTypeLower
        ) ?: userDao.findUserByEmail(
            organization = login,
            email = userTypeLower
        )

        // Check provided unitId
        if (user == null || unitId != user.pin) {

            // `offline` is cleared before the settings and allowed states are recomputed.
            withContext(Dispatchers.Main) {
                viewModel.offline = false
                viewModel.updateSettingsState()
                viewModel.updateAllowed()
                viewModel.failedSignInNotifier?.invoke()
            }
            return
        }

        // Restore orgUnits
        val units = data.findUserOrgUnits(
            organization = login,
            login = user.login
        )
            .map {
                OrgUnit(
                    it.orgUnitId,
                    it.orgUnitTitle
                )
            }
            .toMutableList()

        val session = viewModel.sessionManager


        // Load configuration
        viewModel.appConfigService.loadConfig(
            sourcePackage = login,
            userId = user.login,
            deviceId = user.currentOrgUnitId,
            config = session.settings
        )

        // Assigning the flow publishes settings only after `loadConfig` has filled them, so this
        // must follow that call.
        session.mutableSettingsFlow.value = session.settings

        // The title comes from the first unit whose id equals `currentOrgUnitId`, or is null if
        // none does; the synchronized wrapper is backed by the same `units` list.
        val newSession = NewOrgUnitSession(
            login,
            user.login,
            user.name,
            units.firstOrNull { it.orgUnitId == user.currentOrgUnitId }?.orgUnitTitle,
            user.currentOrgUnitId,
            Collections.synchronizedList(units)
        )
        newSession.email = user.email

        session.setState(newSession)

        // Refresh offline status
        userDao.findUser(
            organization = login,
            login = user.login
        )?.let {
            // A second lookup by the user's own login supplies `allowNotBiometricSigning` for the
            // session's offline state.
            newSession.setOffline(
                it.allowNotBiometricSigning
            )
        }

        withContext(Dispatchers.Main) {
            viewModel.callback?.invoke()
        }

    }
}
