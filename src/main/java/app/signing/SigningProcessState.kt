/*
 * Keeps one signing package's ordered document map in step with the UI LiveData and the persisted
 * snapshot. copyAndAddDocument copies a file into the package directory and then calls putDocument
 * on the main thread. putDocument republishes both LiveData values and writes a snapshot row.
 * cancelDocument either finishes the whole process or deletes the copy and drops the entry, then
 * republishes and removes the row.
 */
package app.signing

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.model.DocumentSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.util.LinkedHashMap
import java.util.UUID
import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable

class SigningProcessState(
    val packageId: String,
    val packageName: String,
    val packageFile: File,
    val restored: Boolean,
    val stateHolder: SigningProcessStateHolder,
    val snapshotService: PackageSnapshotService,
    private var singleDocument: Boolean,
    val scope: CoroutineScope,
) : SigningState(null) {
    val documentsLiveData: MutableLiveData<LinkedHashMap<String, DocumentRecord>> =
        MutableLiveData()
    val documents: LinkedHashMap<String, DocumentRecord> = LinkedHashMap()

    init {
        stateHolder.statusMessage.value = packageName
    }

    /**
     * An empty map gives false, so finishing needs at least one document and all of them signed or
     * read.
     */
    override fun canFinishSigning(): Boolean = documents.isNotEmpty() && documents.values.all { it.isSignedOrRead }
    override fun hasDocuments(): Boolean = documents.size > 0
    override fun containsDocument(documentId: String): Boolean = documents.containsKey(documentId)

    suspend fun copyAndAddDocument(document: DocumentRecord, sourcePath: String) {
        try {
            // A random UUID name keeps copies in the package directory from overwriting each
            // other, even when they come from the same source.
            val file = File(packageFile, UUID.randomUUID().toString())
            File(sourcePath).copyTo(file)
            val path = file.absolutePath
            synchronized(document) {
                document.path = path
            }
            // putDocument sets LiveData values, which LiveData only allows on the main thread.
            withContext(Dispatchers.Main) {
                putDocument(document)
            }
        } catch (e: IOException) {
            // On a failed copy the document is only logged and never reaches the map or the
            // snapshot.
            Log.d("SigningProcessInProgress", "Error during coping document ${document.name}")
        }
    }

    fun putDocument(newDocument: DocumentRecord) {
        documents[newDocument.documentId] = newDocument
        // Once two entries exist the flag stays false, since nothing here sets it back to true.
        if (documents.size > 1) {
            singleDocument = false
        }
        // The same map instance is set each time, so observers always receive one shared object.
        documentsLiveData.value = documents
        stateHolder.documents.value = documentDescriptions()
        scope.launch {
            snapshotService.documentDao.insert(
                DocumentSnapshot(
                    packageId,
                    newDocument.documentId,
                    newDocument.documentType,
                    newDocument.name,
                    newDocument.url,
                    newDocument.documentGoal,
                    newDocument.path,
                    newDocument.isSignedOrRead,
                )
            )
            // The directory check runs after the row is inserted, and a failure throws inside the
            // launched coroutine.
            if (!packageFile.exists() && !packageFile.mkdirs()) {
                throw IOException("Can't create package directory")
            }
        }

    }

    fun cancelDocument(documentId: String) {
        val documentToRemove = documents[documentId]
        if (documentToRemove != null) {
            // With the flag still true the entry stays in the map and the process is finished, but
            // the snapshot row below is still removed.
            if (singleDocument) {
                stateHolder.finishSafelySigningProcess(true)
            } else {
                val degradedDocumentPath = documentToRemove.path
                degradedDocumentPath?.let {
                    scope.launch(Dispatchers.IO) {
                        File(it).delete()
                    }
                }
                documents.remove(documentId)
            }
            documentsLiveData.value = documents
            stateHolder.documents.value = documentDescriptions()
            // The listener gets the description of the cancelled record, even when it stayed in
            // the map.
            stateHolder.listener?.documentChanged(DocumentDescriptionParcelable.fromDocument(documentToRemove))

            //update package snapshot
            scope.launch {
                snapshotService.removeDocument(packageId, documentId)
            }
        }
    }

    /**
     * This reads documentsLiveData rather than documents, so it reflects only what was last
     * published and is empty when that value is null.
     */
    fun documentDescriptions(): LinkedHashMap<String, DocumentDescriptionParcelable> =
        LinkedHashMap<String, DocumentDescriptionParcelable>().apply {
            documentsLiveData.value?.forEach { (id, document) ->
                put(id, DocumentDescriptionParcelable.fromDocument(document))
            }
        }

}
