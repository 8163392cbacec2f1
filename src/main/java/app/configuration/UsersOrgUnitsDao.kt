/*
 * Stores which org units a user, given by organization and login, belongs to in users_org_units,
 * with Room lookups by user or by user and unit.
 */
package app.configuration

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.model.UserOrgUnit

@Dao
interface UsersOrgUnitsDao{

    @Insert
    suspend fun insertUserOrgUnit(userOrgUnit: UserOrgUnit): Long

    @Query("SELECT * FROM users_org_units WHERE organization=:organization and login=:login and org_unit_id=:orgUnitId")
    suspend fun findUserOrgUnit(organization: String, login: String, orgUnitId: String): UserOrgUnit?

    @Query("SELECT * FROM users_org_units WHERE organization=:organization and login=:login")
    suspend fun findUserOrgUnits(organization: String, login: String): List<UserOrgUnit>

    @Query("DELETE FROM users_org_units WHERE organization=:organization and login=:login")
    suspend fun deleteOrgUnits(organization: String, login: String)

    /**
     * Replaces the user's whole set: deleting first means the list supersedes old rows instead of
     * adding to them, and an empty list leaves none.
     */
    suspend fun updateUserOrgUnits(organization: String, login: String, orgUnits: List<UserOrgUnit>) {
        deleteOrgUnits(organization, login)
        orgUnits.forEach{
            insertUserOrgUnit(it)
        }
    }
}
