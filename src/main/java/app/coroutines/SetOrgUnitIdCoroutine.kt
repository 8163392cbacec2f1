/*
 * Saves a new org unit id for the session's organization and login through the users DAO, then
 * updates the in-memory session on the main thread.
 */
package app.coroutines

import app.functions.LogHolder
import app.session.OrgUnitSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.fenvidor.sign.pdfsigner.application.viewmodel.ProfileViewModel

class SetOrgUnitIdCoroutine(
    private val viewModel: ProfileViewModel,
    private val profileState: OrgUnitSession,
    private val orgUnitId: String
) {
    suspend fun run() {

        viewModel.usersDao.changeOrgUnitId(
            organization = profileState.organization,
            login = profileState.login,
            orgUnitId = orgUnitId
        )

        // Now we are in the required orgUnit
        withContext(Dispatchers.Main) {
            // Locking on `profileState` makes the id, event queue, flow and log tag change as one
            // step for code that locks the same object; they change only after the DAO write
            // returns.
            synchronized(profileState) {
                profileState.orgUnitId = orgUnitId
                profileState.eventQueue.add(orgUnitId)
                profileState.orgUnitIdFlow.value = orgUnitId
                LogHolder.logger.put("orgUnit", orgUnitId)
            }
            // The title is refreshed after the lock is released, once the new id is in place.
            viewModel.updateOrgUnitTitle()
        }

    }
}
