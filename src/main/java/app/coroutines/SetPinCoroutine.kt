/*
 * Stores a new pin for the session's organization and login through the users DAO, and changes no
 * in-memory session state.
 */
package app.coroutines

import app.session.ExistingOrgUnitSession
import pl.fenvidor.sign.pdfsigner.application.viewmodel.ProfileViewModel

class SetPinCoroutine(
    private val viewModel: ProfileViewModel,
    private val pinState: ExistingOrgUnitSession,
    private val pin: String
) {

    suspend fun run() {

        viewModel.usersDao.changePin(
            organization = pinState.organization,
            login = pinState.login,
            pin = pin
        )

    }
}
