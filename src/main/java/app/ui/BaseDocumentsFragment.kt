package app.ui

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.coroutines.DocumentsViewModel
import app.signing.DocumentRecord
import app.tree.DocumentNodeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.service.document.data.DocumentGoal
import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment
import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable

abstract class BaseDocumentsFragment : Fragment() {
    abstract fun getRootView(): View

    abstract fun getDocumentHandler(): DocumentsViewModel

    fun openDocument(documentNodeMate: DocumentNodeData, documentType: DocumentType) {
        // Only SIGN and READ goals open anything. Any other goal makes this a no-op.
        val documentGoal = documentNodeMate.g
        if (documentGoal == DocumentGoal.SIGN ||
            documentGoal == DocumentGoal.READ)
        {
            val documentPagerFragment = B as DocumentsPagerFragment
            val documentsViewModel = documentPagerFragment.getViewModel()
            val documentId = documentNodeMate.d()
            // A document that is already signed is not reopened. The user gets a toast, with no
            // tab switch and no navigation.
            if (documentsViewModel.signingProcessStateHolder.state.isDocumentSigned(documentId)) {
                Toast.makeText(p0(), R.string.document_is_on_signed_docs_list, Toast.LENGTH_SHORT).show()
                return
            }
            documentPagerFragment.selectSignedDocumentsTab()
            val documentHandler = getDocumentHandler()
            val documentRecord = DocumentRecord(
                documentNodeMate.d(),
                documentType,
                documentNodeMate.b,
                documentNodeMate.f,
                documentNodeMate.g)
            val signingStateHolder = documentHandler.storage
            val signedDocuments = signingStateHolder.a()
            val parentGuid = documentNodeMate.h
            // When h is null the record is stored synchronously. Otherwise launchDocument runs on
            // the IO dispatcher, and the navigation below does not wait for it.
            if (parentGuid == null) {
                signedDocuments.putDocument(documentRecord)
            } else {
                @Suppress("OPT_IN_USAGE")
                GlobalScope.launch(context = Dispatchers.IO)
                {
                    signedDocuments.launchDocument(documentRecord, parentGuid)
                }
            }
            val documentGuid = documentNodeMate.d()
            val childMap: MutableMap<String, DocumentDescriptionParcelable> = HashMap()
            val node = documentNodeMate.a()
            // Collects the node and its siblings, or just the node when it has no parent. Mates
            // that are not DocumentNodeData are skipped. Entries are keyed by id, so a repeated id
            // keeps the last one. All entries take the opened document's type.
            val siblingsAndSelf = node.parent?.children?.map { n -> n.mate } ?: listOf(node.mate)
            siblingsAndSelf.forEach { sibling ->
                if (sibling is DocumentNodeData) {
                    childMap[sibling.d()] = DocumentDescriptionParcelable(
                        sibling.d(),
                        documentType,
                        sibling.b,
                        sibling.f,
                        sibling.g)
                }
            }
            val documentSet = childMap.values
            // The fourth argument is true exactly when h is set. The signed flag is always false
            // here, since already-signed documents returned earlier.
            val action = DocumentsPagerFragmentDirections.actionToPdfDocumentFragment(
                documentGuid,
                documentType,
                documentSet.toTypedArray<DocumentDescriptionParcelable>(),
                documentNodeMate.h != null,
                documentNodeMate.g != DocumentGoal.SIGN,
                false,
                documentNodeMate.h)
            Navigation.findNavController(getRootView()).i(action)
        }
    }
}
