/*
 * Loads the document listing for the session's org unit and printer and hands it to a callback. It
 * sends one request through the inherited repository and turns each returned resource into a
 * directory or document item. The list is sorted by name without regard to case, and errors go out
 * through errorMessageLiveData.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel

import android.app.Application
import app.document.rest.DocumentRepository
import app.document.GoalResolver
import app.document.rest.PrinterListMapper
import app.document.rest.FetchPrintersFunction
import app.session.SessionManager
import app.signing.SigningProcessStateHolder
import app.adapter.TreeAdapter.TreeNode
import app.coroutines.DocumentsViewModel
import authrest.RestService
import app.network.RestFailure
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DirectoryNode
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentNodeData
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentItem
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.document.dto.ResourceRef
import androidx.lifecycle.MutableLiveData

class DeviceDocumentsViewModel(
    application: Application,
    private val userSession: SessionManager,
    documentService: DocumentRepository,
    signingProcessStateHolder: SigningProcessStateHolder,
    private val sourceDocumentConverter: GoalResolver
) : DocumentsViewModel(application, documentService, signingProcessStateHolder) {

    var onDocumentsLoaded: ((List<DocumentItem>) -> Unit)? = null

    var documentsState: TreeNode<DocumentItem> = TreeNode(0, DirectoryNode("", true))
    /**
     * Holds null after a successful load and a formatted network error message after a failed one.
     */
    val errorMessageLiveData = MutableLiveData<String>()

    // Orders items by name, ignoring case; null items come first.
    class NameComparator : Comparator<DocumentItem?> {
        // Names are lowercased before comparing. For example, "Zeta" against "alpha" becomes
        // "zeta" > "alpha" and returns 1, so "alpha" sorts first, whereas a plain string
        // comparison would put "Zeta" first. Names that differ only in case compare equal and keep
        // their incoming order under the stable sortWith.
        override fun compare(node1: DocumentItem?, node2: DocumentItem?): Int {
            if (node1 == null && node2 == null)
                return 0
            if (node1 == null)
                return -1
            if (node2 == null)
                return 1
            val node1Name = node1.name
            val node2Name = node2.name

            val lowerNode1 = node1Name.lowercase()
            val lowerNode2 = node2Name.lowercase()

            return if (lowerNode1 > lowerNode2)
                1
            else if (lowerNode1 < lowerNode2)
                -1
            else
                0
        }
    }

    fun requestDocuments() {
        val orgUnitId: String?

        synchronized(userSession) {
            orgUnitId = userSession.orgUnitId
        }
        val printerName = userSession.printerName

        // If either value is null or empty, no request is made and neither onDocumentsLoaded nor
        // the error LiveData is touched.
        if (!orgUnitId.isNullOrEmpty() && !printerName.isNullOrEmpty()) {
            fun onDocumentsLoaded(list: Collection<ResourceRef>?) {
                // A type of "directory" in any letter case yields a DirectoryNode. Any other type
                // is passed through resolveGoal, whose pair fills the first and third
                // DocumentNodeData arguments.
                val ret = list?.mapTo(ArrayList<DocumentItem>()) { item ->
                    if (item.getType().lowercase() == "directory")
                        return@mapTo DirectoryNode(
                            item.getFilename()
                        )
                    else {
                        val pair = sourceDocumentConverter.resolveGoal(item.getFilename())
                        return@mapTo DocumentNodeData(pair.first, item.getUrl(), pair.second, null)
                    }
                }
                if (ret != null) {
                    ret.sortWith(NameComparator())
                    // Without call syntax, this name refers to the property callback rather than
                    // the enclosing local function.
                    onDocumentsLoaded?.invoke(ret)
                } else
                    onDocumentsLoaded?.invoke(emptyList())
                errorMessageLiveData.value = null
            }
            fun onError(failure: RestFailure) {
                onDocumentsLoaded?.invoke(emptyList())

                val errorMessage = getApplication<Application>().getString(R.string.network_error_message)
                // A result code of 500 yields the message followed directly by "(500)", with no
                // space in between.
                errorMessageLiveData.value = if (failure.resultCode != null)
                    "$errorMessage(${failure.resultCode})"
                else
                    errorMessage
            }

            repository.genericRequest(
                FetchPrintersFunction(
                    repository,
                    orgUnitId!!,
                    printerName!!
                ),
                PrinterListMapper.INSTANCE,
                ::onDocumentsLoaded,
                ::onError
            )
        }
   }
}
