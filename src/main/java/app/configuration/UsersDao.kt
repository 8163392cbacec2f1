/*
 * Reads and writes users table rows, matched by organization and login. Each change method and the
 * upsert look the user up with a lowercased login, copy new values onto the found row and save it
 * with updateUser; if no row is found, the change methods do nothing.
 */
package app.configuration

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.User

@Dao
interface UsersDao {
    /**
     * Compares login exactly, so callers pass it lowercased, as the methods below do.
     */
    @Query("SELECT * FROM users WHERE organization=:organization and login=:login")
    suspend fun findUser(organization: String, login: String): User?

    @Query("SELECT * FROM users WHERE organization=:organization and email=:email")
    suspend fun findUserByEmail(organization: String, email: String): User?

    @Update
    suspend fun updateUser(user: User)

    @Insert
    suspend fun insertUser(user: User): Long

    suspend fun changePin(organization: String, login: String, pin: String){
         findUser(organization, login.lowercase())?.let {
             it.pin = pin
             updateUser(it)
         }
    }

    suspend fun changeAllowNotBiometricSigning(organization: String, login: String, allow: Boolean){
         findUser(organization, login.lowercase())?.let {
             it.allowNotBiometricSigning = allow
             updateUser(it)
         }
    }

    suspend fun changeOrgUnitId(organization: String, login: String, orgUnitId: String){
         findUser(organization, login.lowercase())?.let {
             it.currentOrgUnitId = orgUnitId
             updateUser(it)
         }
    }

    /**
     * Keeps the stored pin, overwriting only name, email and current org unit; with no row, it
     * lowercases the caller's own User login, then inserts it.
     */
    suspend fun insertUserOrUpdateNameAndEmailAndOrgUnit(user: User){
        findUser(user.organization, user.login.lowercase())?.let {
            it.name = user.name
            it.email = user.email
            it.currentOrgUnitId = user.currentOrgUnitId
            updateUser(it)
        } ?: run {
            user.login = user.login.lowercase()
            insertUser(user)
        }
    }
}
