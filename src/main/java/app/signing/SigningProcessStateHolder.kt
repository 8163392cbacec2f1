/*
 * Tracks at most one signing package at a time: `state` is `IdleSigningState.INSTANCE` until
 * `assureSigningInProgress` or `loadSigningProcess` installs a `SigningProcessState`, and
 * `finishSafelySigningProcess` or `savePackage` return it to idle. The `documents`,
 * `statusMessage` and `inProgress` flows mirror that state for observers and are reset together
 * whenever the process ends. Writes to the package row go through
 * `packageSnapshotService.packageDao` in coroutines on `externalScope`, so they complete after the
 * in-memory state has already changed. The mutating methods are main-thread only, and
 * `loadSigningProcess` switches to `Dispatchers.Main` before it touches any state.
 */
package app.signing

import android.app.Application
import android.util.Log
import androidx.annotation.MainThread
import app.model.PackageSnapshot
import app.session.SessionManager
import app.session.StringOnlyMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.time.ZonedDateTime
import java.util.Collections
import java.util.UUID

/**
 * Holds the [SigningState] of the current signing process.
 */
class SigningProcessStateHolder(
    private val application: Application,
    private val userSession: SessionManager,
    private val packageSnapshotService: PackageSnapshotService,
    val acroFieldCache: StringOnlyMap,
    val externalScope: CoroutineScope,
) {

    /**
     * Idempotent: an existing process is returned unchanged, otherwise a new package id,
     * directory, database row and state are created and installed.
     */
    @MainThread
    fun assureSigningInProgress(): SigningProcessState {
        state.let {
            if (it is SigningProcessState) {
                return it
            }
        }
        inProgress.value = true
        val session = userSession.requireSignedIn()
        // The random id is both the database key of the package and, for most logins, the name of
        // its subdirectory.
        val packageId = UUID.randomUUID().toString()
        val documentsDirectory =
            File(File(application.filesDir, "documents"), try {
                // The per-user folder name is the MD5 digest of "organization+login" printed as
                // unsigned hex; `toString(16)` drops leading zeros, so a digest starting with byte
                // 0x0a gives a name beginning "a…" that is shorter than 32 characters.
                val md = MessageDigest.getInstance("MD5")
                val hash = md.digest("${session.organization}+${session.login}".toByteArray(Charsets.UTF_8))
                BigInteger(1, hash).toString(16)
            } catch (e: NoSuchAlgorithmException) {
                Log.d("SigningProcessState", "Algorithm MD5 not found")
                // Wraps the original exception so callers see the failure as an `IOException`.
                throw IOException("Algorithm MD5 not found", e)
            }).let {
                // Every package gets its own directory, except for this login
                return@let if ("c11e09d7-fc59-473b-8bc3-47ae056409e9" != userSession.login) {
                    File(it, packageId)
                } else {
                    it
                }
            }
        val packageName = application.getString(R.string.package_name_working_copy)
        with(session) {
            // The insert is only launched, not awaited, so the row may not exist yet when this
            // method returns the new state.
            externalScope.launch {
                val dateTime = ZonedDateTime.now()
                val snapshot = PackageSnapshot(
                    packageId,
                    organization,
                    orgUnitId,
                    login,
                    packageName,
                    documentsDirectory.absolutePath,
                    false,
                    true,
                    dateTime,
                    dateTime
                )
                packageSnapshotService.packageDao.insertPackage(snapshot)
            }
        }
        // The state receives this holder and the shared scope so it can reach the flows and the
        // cache during its lifetime.
        val signingProcesState = SigningProcessState(
            packageId,
            packageName,
            documentsDirectory,
            false,
            this,
            packageSnapshotService,
            true,
            externalScope
        )
        state = signingProcesState

        return signingProcesState
    }

    /**
     * Removes the state and all of its documents and descriptions.
     */
    @MainThread
    fun finishSafelySigningProcess(deleteDocumentFiles: Boolean) {
        // Does nothing to storage when no process is active, but the resets below still run.
        state.let {
            if (it is SigningProcessState) {
                // Cached form-field values belong to the finished package and are dropped first.
                acroFieldCache.clear()
                if (deleteDocumentFiles) {
                    // Paths are copied out now because `documents` is cleared synchronously below,
                    // before the IO job gets to run.
                    val list: MutableList<String> =
                        Collections.synchronizedList(ArrayList())
                    it.documents.entries
                        .forEach { entry ->
                            entry.value.path?.let { documentPath ->
                                list.add(documentPath)
                            }
                        }
                    it.scope.launch(context = Dispatchers.IO) {
                        DeleteSignedDocumentsJob(list, it, null).u(Unit)
                    }
                }
                // This action runs whether or not document files are deleted.
                it.scope.launch {
                    DeleteSignedDocumentsAction(it)()
                }
                it.documents.clear()
                externalScope.launch {
                    packageSnapshotService.packageDao.deletePackage(it.packageId)
                }
            }
        }
        // The reset is unconditional, so calling this while idle just clears the observable
        // values.
        state = IdleSigningState.INSTANCE
        inProgress.value = false
        documents.value = linkedMapOf()
        statusMessage.value = ""
    }

    /**
     * Returns the state as [SigningProcessState] if active, or throws exception if there is no signing process in progress.
     */
    @MainThread
    fun requireSigningInProgress(): SigningProcessState {
        return state.let {
            if (it is SigningProcessState) {
                it
            } else {
                throw IllegalStateException("State SigningProcessInProgress is required")
            }
        }
    }

    /**
     * Saves package with the state.
     *
     * Removes the state and all of its documents and descriptions.
     */
    @MainThread
    fun savePackage(name: String)
    {
        // Unlike finishing, the package row and its files are kept; the row is only renamed,
        // marked saved and timestamped.
        state.let {
            if (it is SigningProcessState) {
                acroFieldCache.clear()
                externalScope.launch {
                    packageSnapshotService.packageDao.updateSavedState(it.packageId,name, true, ZonedDateTime.now())
                }
            }
        }
        state = IdleSigningState.INSTANCE
        inProgress.value = false
        documents.value = linkedMapOf()
        statusMessage.value = ""
    }

    /** Updates the modification date of the package of the given state. */
    suspend fun savePackageAction(state: SigningState?) {
        (state as SigningProcessState).let {
            // The cast fails with an exception unless the given state is a `SigningProcessState`.
            val packageId = it.packageId
            packageSnapshotService.packageDao.updateSavedOn(packageId, ZonedDateTime.now())
        }
    }

    /**
     * Loads package with the state.
     */
    suspend fun loadSigningProcess(snapshotId: String) {
        // The three queries run on the caller's context; only the state update below moves to the
        // main thread.
        val tuple =
            packageSnapshotService.packageDao.findPackage(snapshotId)
        val documents =
            packageSnapshotService.documentDao.getDocumentsByPackage(snapshotId)
        val acroFields =
            packageSnapshotService.acroFieldCachedValueDao.getByPackageId(snapshotId)
        // An unknown snapshot id leaves the current state and flows untouched.
        tuple?.let {
            withContext(Dispatchers.Main) {
                var signingState =
                    SigningProcessState(
                        snapshotId,
                        it.name,
                        File(it.path),
                        it.isSaved,
                        this@SigningProcessStateHolder,
                        packageSnapshotService,
                        false,
                        externalScope
                    )
                state = signingState
                inProgress.value = true
                signingState.documents.clear()
                // Records are keyed by `documentId`, so two rows with the same id leave only the
                // last one.
                documents.forEach { d ->
                    signingState.documents[d.documentId] = DocumentRecord(
                        d.documentId,
                        d.documentType,
                        d.name,
                        d.url,
                        d.documentGoal,
                        d.path,
                        null, false, d.isSignedOrRead, true, 0
                    )
                }
                // `LiveData.setValue` must be called on the main thread, which is why this block
                // runs under `Dispatchers.Main`.
                signingState.documentsLiveData.setValue(signingState.documents)
                signingState.stateHolder.documents.value =
                    signingState.documentDescriptions()
                // Loaded values are added to the cache without clearing it first; a repeated field
                // name keeps the last value.
                acroFields.forEach { f ->
                    acroFieldCache[f.name] = f.value
                }
            }
        }
    }

    var state: SigningState = IdleSigningState.INSTANCE
    /**
     * Replaced with a fresh empty map whenever a process ends, so observers see the reset as a new
     * value.
     */
    val documents: MutableStateFlow<LinkedHashMap<String, DocumentDescriptionParcelable>> = MutableStateFlow(linkedMapOf())
    val statusMessage: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * True from `assureSigningInProgress` or a successful load until a finish or save.
     */
    val inProgress: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var listener: DocumentChangeListener? = null

    interface DocumentChangeListener {

        fun documentChanged(documentDescription: DocumentDescriptionParcelable)
    }


}
