/*
 * Brings a local folder of offline documents in line with a remote document collection. execute
 * reads the recorded list from list.json, deletes stray files and the files of recorded documents
 * that are no longer wanted, then rewrites the list with the entries it keeps. It then downloads
 * new documents one at a time in two passes, with documents under folderPrefix first. Each
 * finished download goes to SaveSignedDocumentJob, and progress and per-pass results are reported
 * on the main dispatcher. A one-permit semaphore that starts with no free permit keeps the
 * downloads in sequence: the download's second callback releases it, and the loop acquires it
 * before going on.
 */
package app.signing

import android.util.Log
import com.google.gson.Gson
import document.packaging.StaticDocument
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.document.dto.StaticDocumentDto
import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType
import java.io.File
import java.util.Collections
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

class DocumentSyncJob(
    private val service: StaticDocumentService,
    private val documents: Collection<StaticDocumentDto>,
    private val allowedPaths: List<String>?,
    private val folderPrefix: String?,
    private val scope: CoroutineScope,
    private val onProgress: ((Int, Int) -> Unit)?,
    private val onFailure: (Int, String?) -> Unit,
    private val onComplete: (Int, Int) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope passed in is ignored; downloads and save jobs run in the constructor's scope.
     */
    override suspend fun invoke(p1: CoroutineScope) = execute()

    suspend fun execute() {
        var currentDocuments: Array<StaticDocument> = emptyArray()
        val dir = service.getStaticDirectory()
        if (dir == null) {
            Log.w(TAG, "Static documents directory file is null");
            return
        }
        val listFile = File(dir, "list.json")
        if (listFile.exists()) {
            try {
                // If parsing fails, currentDocuments stays empty, so every file except list.json
                // is then deleted and every document counts as new.
                currentDocuments = Gson().fromJson(listFile.readText(), Array<StaticDocument>::class.java)
            } catch (e: Exception) {
                Log.d(TAG, "Error reading list of offline documents");
            }
        }
        Log.d(TAG, "currentDocuments ${currentDocuments.size}");
        // Only the last path segment is kept, so it can be compared with the bare names from
        // dir.list(). For example, "/data/static/abc" becomes "abc".
        val files = currentDocuments.mapNotNull { existingDoc ->
            existingDoc.localFilePath?.split("/")?.last()
        }
        // If list() returns null, the set is empty and nothing is deleted here.
        val staticDocuments = dir.list()?.toMutableSet() ?: mutableSetOf()
        staticDocuments.remove("list.json")
        staticDocuments.removeAll(files.toSet())
        if (staticDocuments.isNotEmpty()) {
            Log.w(TAG, "Deleting ${staticDocuments.size} irrelevant files in static documents container")
            staticDocuments.forEach { fileName -> File(dir, fileName).delete() }
        }
        val existingHashes = currentDocuments.map { it.hash }.toSet()
        val newHashes = documents.map { it.hashValue }.toSet() - existingHashes
        val newDocuments = if (allowedPaths != null) {
            val allowedPathsSet = allowedPaths.toSet()
            // Only the first path segment is checked. "contracts/2020/a.pdf" passes when
            // "contracts" is allowed, but a path with a leading slash has an empty first segment.
            documents.filter { doc -> doc.path.split("/").firstOrNull() in allowedPathsSet }
        } else {
            documents
        }
        val newDocumentsHashes = newDocuments.map { it.hashValue }.toSet()
        val newFilteredDocuments = newDocuments.filter { doc -> doc.hashValue in newHashes }
        // Two passes: documents under the folder prefix first, then all the others
        val newDocsToDownload = if (folderPrefix != null) {
            listOf(
                newFilteredDocuments.filter { doc -> doc.path.startsWith("$folderPrefix/") },
                newFilteredDocuments.filter { doc -> !doc.path.startsWith("$folderPrefix/") }
            )
        } else {
            listOf(emptyList(), newFilteredDocuments)
        }
        // Recorded documents whose hash is missing from the allowed documents are dropped, so
        // narrowing allowedPaths also deletes their files.
        val toDeleteHashes = existingHashes - newDocumentsHashes
        val existingDocHashesToKeep = existingHashes - toDeleteHashes
        Log.d(TAG, "newHashes ${newHashes.size}");
        Log.d(TAG, "toDeleteHashes ${toDeleteHashes.size}");
        Log.d(TAG, "existingHashes ${existingDocHashesToKeep.size}");
        currentDocuments.filter { existingDoc -> existingDoc.hash in toDeleteHashes }
            .forEach { existingDoc -> existingDoc.localFilePath?.apply { File(this).delete() } }
        // This list is shared with every SaveSignedDocumentJob, and those run in launched
        // coroutines, hence the synchronized wrapper.
        val downloadedDocuments = Collections.synchronizedList(currentDocuments.filter { existingDoc -> existingDoc.hash in existingDocHashesToKeep })
        try {
            service.saveList(listFile, downloadedDocuments)
        } catch (e: Exception) {
            Log.w(TAG, "Error occurred during writing list.json file");
        }
        val downloadedCount = AtomicInteger(0)
        // One permit that is already taken, so the first acquire suspends until a download's
        // second callback releases it.
        val addStaticDocumentLock = Semaphore(1, 1)
        newDocsToDownload.forEachIndexed { index, newStaticDocs ->
            newStaticDocs.forEachIndexed { docIndex, newDoc ->
                withContext(Dispatchers.Main) {
                    // Progress counts within the current pass only, for example 3 of 5.
                    onProgress?.invoke(docIndex + 1, newStaticDocs.size)
                }
                val tempFileName = UUID.randomUUID().toString()
                val fileName = File(dir, tempFileName).absolutePath
                // The download goes to "<uuid>.tmp", while the save job receives the path without
                // the suffix.
                val downloadFile = File("$fileName.tmp");
                service.documentService.downloadDocument(scope, newDoc.id, DocumentType.ATTACHMENT, downloadFile, {
                    scope.launch {
                        val saveSignedDocumentJob = SaveSignedDocumentJob(fileName, newDoc, downloadedDocuments, service, listFile, addStaticDocumentLock)
                        saveSignedDocumentJob.save();
                    }
                }, {
                    downloadedCount.incrementAndGet()
                    addStaticDocumentLock.release()
                })
                // Waits until the current download has been handled before starting the next one
                try {
                    // On cancellation the method returns without calling onFailure or onComplete
                    // for the pass in progress.
                    addStaticDocumentLock.acquire()
                } catch (e: CancellationException) {
                    Log.d(TAG, "Downloading static documents cancelled")
                    return
                }
            }
            withContext(Dispatchers.Main) {
                // downloadedCount is not reset between passes, so the second pass reports the
                // total from both passes.
                val count = downloadedCount.get();
                if (count == 0) {
                    onFailure(index, folderPrefix)
                } else {
                    onComplete(index, count)
                }
            }
        }
    }

    companion object {
        private const val TAG = "StaticDocumentService"
    }

}
