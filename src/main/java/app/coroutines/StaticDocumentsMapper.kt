/*
 * Works as a function callback that turns listed resources into tree items. Directories become
 * directory nodes named by filename. Other entries become document nodes built from the URL and
 * the pair that `resolveGoal` returns. The list, or null, is handed with the tree node to
 * `onDocumentsLoaded`.
 */
package app.coroutines

import app.adapter.TreeAdapter
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DirectoryNode
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentItem
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentNodeData
import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.document.dto.ResourceRef
import pl.fenvidor.sign.pdfsigner.application.viewmodel.StaticDocumentsViewModel

/**
 * Map list of [ResourceRef] to collection of [DocumentItem] entity
 */
class StaticDocumentsMapper(
    private val viewModel: StaticDocumentsViewModel,
    private val callback: TreeAdapter.TreeNode<DocumentItem>
) : (Collection<ResourceRef>?) -> Unit {

    override fun invoke(result: Collection<ResourceRef>?) {

        // Every callback, including a null result, clears the failure.
        viewModel.loadingFailed.value = false

        // A null result yields null items, which are passed on as they are.
        val items = result?.map {

            // Lowercasing lets "Directory" or "DIRECTORY" match as well.
            val type = it.type.lowercase()

            if (type == "directory") {
                DirectoryNode(it.filename, false)
            } else {
                val info = viewModel.sourceDocumentConverter.resolveGoal(
                    it.filename
                )
                // The first and second parts of the resolved pair fill the first and third
                // arguments.
                DocumentNodeData(
                    info.first,
                    it.url,
                    info.second,
                    null
                )
            }

        }

        viewModel.onDocumentsLoaded?.invoke(callback, items)
    }

}
