/*
 * Opens a document chosen from a list, acting only on SIGN and READ goals. It refuses a document
 * the signing session already holds. Otherwise it switches the pager to the signed-documents tab
 * and adds a record to the in-progress signing state. It then collects descriptions of the node
 * and its siblings and navigates to the PDF screen. Subclasses supply the view used to find the
 * navigation controller and the view model whose storage receives the record.
 */
package app.ui

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.coroutines.DocumentsViewModel
import app.signing.DocumentRecord
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentNodeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.service.document.data.DocumentGoal
import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment
import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable

abstract class BaseDocumentsFragment : androidx.fragment.app.k_2() {
    abstract fun getRootView(): View

    abstract fun getDocumentHandler(): DocumentsViewModel

    /**
     * Any other goal returns without effect. The parent fragment must be a DocumentsPagerFragment,
     * or the cast throws ClassCastException.
     */
    fun openDocument(documentNodeMate: DocumentNodeData, documentType: DocumentType) {
        val documentGoal = documentNodeMate.documentGoal
        if (documentGoal == DocumentGoal.SIGN ||
            documentGoal == DocumentGoal.READ)
        {
            val documentPagerFragment = parentFragment as DocumentsPagerFragment
            val documentsViewModel = documentPagerFragment.viewModel
            val documentId = documentNodeMate.documentId
            // A duplicate only shows a toast: the tab does not change, nothing is added and there
            // is no navigation.
            if (documentsViewModel.signingProcessStateHolder.state.containsDocument(documentId)) {
                Toast.makeText(p0(), R.string.document_is_on_signed_docs_list, Toast.LENGTH_SHORT).show()
                return
            }
            documentPagerFragment.selectSignedDocumentsTab()
            val documentHandler = getDocumentHandler()
            val documentRecord = DocumentRecord(
                documentNodeMate.documentId,
                documentType,
                documentNodeMate.name,
                documentNodeMate.url,
                documentNodeMate.documentGoal)
            val signingStateHolder = documentHandler.storage
            val signedDocuments = signingStateHolder.assureSigningInProgress()
            val parentGuid = documentNodeMate.path
            // Without a path, the record is added directly on the calling thread. With a path,
            // copyAndAddDocument runs on the IO dispatcher without being awaited, so navigation
            // below can happen before it finishes.
            if (parentGuid == null) {
                signedDocuments.putDocument(documentRecord)
            } else {
                @Suppress("OPT_IN_USAGE")
                GlobalScope.launch(context = Dispatchers.IO)
                {
                    signedDocuments.copyAndAddDocument(documentRecord, parentGuid)
                }
            }
            val documentGuid = documentNodeMate.documentId
            // The map is keyed by documentId, so siblings sharing an id collapse to the last one
            // seen. Siblings that are not DocumentNodeData are skipped, and a node without a
            // parent contributes only itself.
            val childMap: MutableMap<String, DocumentDescriptionParcelable> = HashMap()
            val node = documentNodeMate.node
            val siblingsAndSelf = node.parent?.children?.map { n -> n.mate } ?: listOf(node.mate)
            siblingsAndSelf.forEach { sibling ->
                if (sibling is DocumentNodeData) {
                    childMap[sibling.documentId] = DocumentDescriptionParcelable(
                        sibling.documentId,
                        documentType,
                        sibling.name,
                        sibling.url,
                        sibling.documentGoal)
                }
            }
            val documentSet = childMap.values
            // For example, a READ document with path "p" passes true for having a path, true for
            // not being SIGN, false for the sixth flag and "p". A SIGN document without a path
            // passes false, false, false, null.
            val action = DocumentsPagerFragmentDirections.actionToPdfDocumentFragment(
                documentGuid,
                documentType,
                documentSet.toTypedArray<DocumentDescriptionParcelable>(),
                documentNodeMate.path != null,
                documentNodeMate.documentGoal != DocumentGoal.SIGN,
                false,
                documentNodeMate.path)
            Navigation.findNavController(getRootView()).navigate(action)
        }
    }
}
