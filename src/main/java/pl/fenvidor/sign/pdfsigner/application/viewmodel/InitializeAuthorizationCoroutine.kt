/*
 * Starts the identity server initialization for one organization on the main dispatcher, with
 * InitCompletedCallback given the model and the forced flag to finish it.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitializeAuthorizationCoroutine(
        private val model: OrganizationViewModel,
        private val organization: String,
        private val forced: Boolean
) {

    suspend fun run() = withContext(Dispatchers.Main) {

        model.authorizationHelper.initializeForOrganization(
            model.getApplication<Application>(),
            organization,
            InitCompletedCallback(model, forced)
        )
    }
}
