package app.session

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrganizationLoader(
    private val session: SessionManager,
    private val tenantId: String
) {
    suspend operator fun invoke() {
        val config = session.tenantConfigFactory.getTenantConfig(tenantId)
        // The flow is updated on the calling context; only the settings assignment is moved to the
        // main thread.
        session.mutableSettingsFlow.value = config
        withContext(Dispatchers.Main) {
            session.settings = config
        }
    }
}

/** Loads the settings of [organization] into this session (PdfSignerApplication.updateOrganization). */
suspend fun SessionManager.loadOrganization(organization: String) = OrganizationLoader(this, organization)()
