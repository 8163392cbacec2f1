/*
 * Builds the SigningSettings for a tenant name. Two names, matched ignoring case, get primary and
 * dark primary colors in extras. The settings are then passed, together with the name, to
 * appConfigService.processConfig and returned.
 */
package tenant

import android.graphics.Color
import app.config.AppConfigService
import app.esign.settings.SigningSettings

class TenantConfigFactory(
    private val appConfigService: AppConfigService,
) {
    suspend fun getTenantConfig(tenantName: String?): SigningSettings {
        val config = SigningSettings()

        // A null tenantName matches neither name, so the extras stay at their default.
        if ("NWDEST".equals(tenantName, true)) {
            val data = SigningSettings.ExtraData().apply {
                intValues["colorPrimary"] = Color.parseColor("#379648")
                intValues["colorPrimaryDark"] = Color.parseColor("#21592A")
            }
            config.extras = data
        }
        if ("DESA".equals(tenantName, true)) {
            val data = SigningSettings.ExtraData().apply {
                intValues["colorPrimary"] = Color.parseColor("#1e1e1e")
                intValues["colorPrimaryDark"] = Color.parseColor("#000000")
            }
            config.extras = data
        }

        appConfigService.processConfig(tenantName, config)

        return config
    }
}
