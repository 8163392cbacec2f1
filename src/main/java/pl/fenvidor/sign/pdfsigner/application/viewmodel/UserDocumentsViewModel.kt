/*
 * Fetches the user's own document list over REST and hands it to the UI as a sorted flat list.
 * loadDocuments maps each ResourceRef to a directory or document item, sorts the result with
 * DocumentComparator and passes it to onResult. errorMessage carries the failure text, or null
 * after a success.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel

import android.app.Application
import app.coroutines.DocumentsViewModel
import app.document.GoalResolver
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DirectoryNode
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentItem
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentNodeData
import java.util.Collections
import java.util.Comparator
import java.util.Locale
import livedata.LiveValue
import app.network.RestFailure
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.document.dto.ResourceRef
import app.document.rest.CollectionMapper
import app.document.rest.DocumentRepository
import app.document.rest.FetchListFunction
import app.signing.SigningProcessStateHolder
import app.adapter.TreeAdapter.TreeNode

class UserDocumentsViewModel(

    application: Application, documentService: DocumentRepository,
    signingProcessStateHolder: SigningProcessStateHolder,
    private val sourceDocumentConverter: GoalResolver
) : DocumentsViewModel(
    application, documentService,
    signingProcessStateHolder
) {

    var onResult: ((List<DocumentItem?>) -> Unit)? = null


    var documentTree: TreeNode<DocumentItem?> = TreeNode<DocumentItem?>(0, DirectoryNode("", true))
    /**
     * Holds null after a successful load and a localized network error message after a failure.
     */
    val errorMessage: LiveValue<String?> = LiveValue()

    fun loadDocuments() {
        repository.genericRequest(
            FetchListFunction(repository), CollectionMapper.INSTANCE,
            { resourceRefs: Collection<ResourceRef>? ->
                val documents: List<DocumentItem?>? = resourceRefs?.map {
                    // The type is compared case-insensitively, so "Directory" or "DIRECTORY" also
                    // becomes a DirectoryNode; any other type is treated as a document.
                    if (it.type.lowercase(Locale.ROOT) == "directory") {
                        DirectoryNode(it.filename)
                    } else {
                        val conversionResult = sourceDocumentConverter.resolveGoal(it.filename)
                        val docName = conversionResult.first
                        val goal = conversionResult.second
                        DocumentNodeData(docName, it.url, goal, null)
                    }
                }
                // A null response collection yields an empty list, so onResult is invoked on every
                // success.
                if (documents != null) {
                    Collections.sort(documents, DocumentComparator())
                    onResult?.invoke(documents)
                } else {
                    onResult?.invoke(emptyList())
                }
                errorMessage.update(null)
            },
            { error: RestFailure ->
                onResult?.invoke(emptyList())
                val code = error.resultCode?.toString()
                val result =
                    getApplication<Application>().getString(R.string.network_error_message)
                // The result code, when present, is appended in parentheses straight after the
                // message, e.g. code 404 gives "<message>(404)".
                errorMessage.update(if (code != null) "$result($code)" else result)
            })
    }

    /**
     * Puts null items first, then orders by name lowercased with Locale.ROOT; names differing only
     * in case compare equal, e.g. "Doc" vs "doc" gives 0 and "abc" vs "ABD" gives -1.
     */
    class DocumentComparator : Comparator<DocumentItem?> {
        override fun compare(l: DocumentItem?, r: DocumentItem?): Int {
            if (l == null && r == null) {
                return 0
            }
            if (l == null || r == null) {
                return if (l == null) -1 else 1
            }
            val nameL = l.name
            val nameR = r.name
                if (nameL.lowercase(Locale.ROOT) <= nameR.lowercase(Locale.ROOT)) {
                    if (nameL.lowercase(Locale.ROOT) < nameR.lowercase(Locale.ROOT)) {
                        return -1
                    }
                    return 0
                }
            return 1
        }
    }
}
