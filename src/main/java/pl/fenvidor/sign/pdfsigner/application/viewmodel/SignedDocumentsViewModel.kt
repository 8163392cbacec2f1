/*
 * Bridges the signing state holder's flows to LiveData for the screen: the document map, a status
 * message and the in-progress flag. A coroutine caches the user's packages so that proposed names
 * can be checked against those of the current org unit. When the model is cleared, the holder's
 * listener is dropped.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.configuration.PackageDao
import app.model.PackageSnapshot
import app.session.SessionManager
import app.signing.SigningProcessStateHolder
import kotlinx.coroutines.launch
import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable

class SignedDocumentsViewModel(
    application: Application,
    val signingProcessStateHolder: SigningProcessStateHolder,
    val userSession: SessionManager,
    packageDao: PackageDao
) : AndroidViewModel(application) {

    val signedDocuments: LiveData<LinkedHashMap<String, DocumentDescriptionParcelable>> = signingProcessStateHolder.documents.asLiveData()
    /**
     * Despite the property's name, this mirrors the holder's status message.
     */
    val selectedDocumentName: LiveData<String> = signingProcessStateHolder.statusMessage.asLiveData()
    val isSigning: LiveData<Boolean> = signingProcessStateHolder.inProgress.asLiveData()

    /**
     * Stays null until the DAO first emits, and isNameAvailable treats that as no conflicts.
     */
    private var packages: List<PackageSnapshot>? = null

    init {
        viewModelScope.launch {
            val user = userSession.requireSignedIn()
            packageDao.observeUserPackages(user.organization, user.login)
                .collect {
                    packages = it
                }

        }
    }

    override fun onCleared() {
        signingProcessStateHolder.listener = null
    }

    // A name is available when it is not blank and no package of the current org unit uses it
    fun isNameAvailable(name: String?): Boolean {
        if (name.isNullOrBlank()) return false
        val currentUser = userSession.requireSignedIn()
        // With packages null the chain yields null, and null != true makes the name available. If
        // package "Invoice" exists in the user's org unit, contains returns true and the result is
        // false.
        return packages?.filter { it.orgUnit == currentUser.orgUnitId }?.map { it.name }?.contains(name) != true
    }

}
