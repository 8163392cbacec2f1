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

        // The login is tried as a login first, then as an email, both with the lowercased user
        // type.
        val user = userDao.findUser(
            login = login,
            userType = userTypeLower
        ) ?: userDao.findUserByEmail(
            email = login,
            userType = userTypeLower
        )

        // Check provided unitId
        if (user == null || unitId != user.pin) {

            // With no user, or a unitId that differs from the stored pin, offline mode is turned
            // off and onFinished runs instead of onContinue.
            withContext(Dispatchers.Main) {
                viewModel.isOffline = false
                viewModel.refreshSession()
                viewModel.updateUi()
                viewModel.onFinished?.invoke()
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
                    id = it.orgUnitId,
                    title = it.orgUnitTitle
                )
            }
            .toMutableList()

        val session = viewModel.session


        // Load configuration
        viewModel.configService.loadConfig(
            organization = login,
            login = user.login,
            orgUnitId = user.currentOrgUnitId,
            settings = session.settings
        )

        session.mutableSettingsFlow.value = session.settings

        val newSession = NewOrgUnitSession(
            organization = login,
            login = user.login,
            userName = user.name,
            email = user.email,
            orgUnitId = user.currentOrgUnitId,
            orgUnits = Collections.synchronizedList(units)
        )

        session.setState(newSession)

        // Refresh offline status
        userDao.findUser(
            login = login,
            userType = userTypeLower
        )?.let {
            newSession.setOffline(
                offline = it.allowNotBiometricSigning
            )
        }

        withContext(Dispatchers.Main) {
            viewModel.onContinue?.invoke()
        }

    }
}
