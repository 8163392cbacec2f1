/*
 * Models a user by name and granted roles, split into global role lists and local entries that
 * each pair roles with one organizational unit.
 */
package pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.user.dto

import androidx.annotation.Keep

@Keep
data class UserDto(
    val name: String,
    val roles: GrantedRoles
) {
    /**
     * Either list may be null as well as empty, so readers check both.
     */
    @Keep
    data class GrantedRoles(
        val globalRoles: List<UserRole>?,
        val localRoles: List<LocalRole>?
    )

    /**
     * The roles list may be null, while the unit is always present.
     */
    @Keep
    data class LocalRole(
        val roles: List<UserRole>?,
        val unit: OrganizationalUnit
    )

    @Keep
    data class OrganizationalUnit(
        val name: String,
        val title: String? = null,
        val description: String? = null
    )

    @Keep
    enum class UserRole {
        ROLE_ORG_DOCUMENT_READER,
        ROLE_POS_MANAGER,
        ROLE_POS_CONSULTANT,
        ROLE_HR_MANAGER,
        ROLE_HR_WORKER,
        ROLE_PROCESSES_EDITOR,
        ROLE_PROCESSES_REVIEWER,
        ROLE_SIGNING_PROCESS_INITIATOR
    }
}
