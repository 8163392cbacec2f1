/*
 * Carries the newest app version's number and name, whether the update is mandatory, and an
 * optional download link.
 */
package pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.update.dto

import androidx.annotation.Keep

@Keep
data class AppVersionInfoDto(
    var newVersionNumber: Long,
    var newVersionName: String,
    var obligatoryUpdate: Boolean,
    var downloadUrl: String?
)
