/*
 * Keeps the signed-in user's packages filtered to the current org unit. Two collectors on
 * viewModelScope share the unfiltered list. One refreshes it whenever the package DAO emits, and
 * the other re-filters it whenever the session's org unit id changes.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.PackageSnapshot
import app.session.SessionManager
import app.signing.PackageSnapshotService
import app.signing.SigningProcessStateHolder
import kotlinx.coroutines.launch

class ShelfViewModel(
    application: Application,
    packageSnapshotService: PackageSnapshotService,
    val signingProcessStateHolder: SigningProcessStateHolder,
    userSession: SessionManager
) : AndroidViewModel(application) {


    /**
     * Stays null until the first DAO emission, so an org unit change arriving earlier publishes
     * null.
     */
    private var packages: List<PackageSnapshot>? = null
    val filteredPackages = MutableLiveData<List<PackageSnapshot>?>()

    init {
        viewModelScope.launch {
            val user = userSession.requireSignedIn()
            packageSnapshotService.packageDao.observeUserPackages(user.organization, user.login).collect {
                packages = it
                // LiveData.value is set directly here, which relies on viewModelScope running on
                // the main thread.
                filteredPackages.value = it.filter { snapshot -> snapshot.orgUnit == user.orgUnitId }
            }
        }
        viewModelScope.launch {
            userSession.requireSignedIn().orgUnitIdFlow.collect {
                // A change to org unit "B" shows only snapshots whose orgUnit is "B", without
                // waiting for a new DAO emission.
                filteredPackages.value = packages?.filter { snapshot -> snapshot.orgUnit == it }
            }
        }
    }

}
