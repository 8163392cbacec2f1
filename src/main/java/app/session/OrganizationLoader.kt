package app.session

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrganizationLoader(
    private val session: SessionManager,
    private val tenantId: String
) {
    suspend operator fun invoke() {
        val config = session.tenantConfigFactory.getTenantConfig(tenantId)
        // Only the settings assignment is moved to the main thread; the flow is updated after it, on
        // the calling context, so its observers read the new settings.
        withContext(Dispatchers.Main) {
            session.settings = config
        }
        session.mutableSettingsFlow.value = config
    }
}

/** Loads the settings of [organization] into this session (PdfSignerApplication.updateOrganization). */
suspend fun SessionManager.loadOrganization(organization: String) = OrganizationLoader(this, organization)()
