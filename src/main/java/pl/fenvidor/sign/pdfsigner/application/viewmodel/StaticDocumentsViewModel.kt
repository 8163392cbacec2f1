/*
 * Builds the tree of static documents shown to the user and keeps it current.
 * invalidateStaticDocuments loads the raw tree from StaticDocumentService on the IO dispatcher
 * and, when the setting is on, narrows it to the user's organisation unit. addDocumentNodes
 * converts that tree into TreeNode items, and the children of the long-lived documentTree are then
 * swapped on the main thread.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.coroutines.DocumentsViewModel
import app.document.GoalResolver
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DirectoryNode
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentItem
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentNodeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import document.packaging.NamedNode
import document.packaging.ParentNode
import document.packaging.UrlNode
import app.document.rest.DocumentRepository
import app.session.SessionManager
import app.signing.SigningProcessStateHolder
import app.signing.StaticDocumentService
import app.adapter.TreeAdapter.TreeNode

class StaticDocumentsViewModel(
    application: Application,
    val userSession: SessionManager,
    documentService: DocumentRepository,
    private val staticDocumentService: StaticDocumentService,
    signingProcessStateHolder: SigningProcessStateHolder,
    val sourceDocumentConverter: GoalResolver
) :
    DocumentsViewModel(
        application,
        documentService,
        signingProcessStateHolder
    ) {

    var onInvalidated: (() -> Unit)? = null
    var onDocumentsLoaded: ((TreeNode<DocumentItem>, List<DocumentItem>?) -> Unit)? =
        null

    var staticLoaded: Boolean = false

    /**
     * The root keeps its identity across reloads; only its children are replaced, so holders of
     * this reference see the new content.
     */
    var documentTree: TreeNode<DocumentItem> = TreeNode<DocumentItem>(0, DirectoryNode("", true))

    val displayName: LiveData<String> = userSession.requireSignedIn().eventQueue

    /**
     * The org unit id and the filter setting are read on the calling thread before the coroutine
     * starts, so a later change does not affect a load already in flight.
     */
    fun invalidateStaticDocuments() {
        val orgId = userSession.requireSignedIn().orgUnitId
        val enabled = userSession.settings.isStaticDocumentsFilteredByOrgUnit()
        viewModelScope.launch(context = Dispatchers.IO) {
            val rootDocuments: ParentNode
            if (enabled) {
                rootDocuments = staticDocumentService.loadDocumentTree()
                // Replace the whole tree with the contents of the user's organisation unit
                var selectedOrganizationUnit: NamedNode? = null
                // Every child is removed, and the one whose key equals orgId is kept aside; e.g.
                // children {A, B} with orgId A leave the root empty and A remembered.
                val iterator = rootDocuments.children.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.key == orgId) selectedOrganizationUnit = next.value

                    iterator.remove()
                }
                // A matching unit that is not a ParentNode, or no match at all, leaves the root
                // with no children.
                if (selectedOrganizationUnit is ParentNode) {
                    rootDocuments.children.putAll(selectedOrganizationUnit.children)
                }
            } else {
                rootDocuments = staticDocumentService.loadDocumentTree()
            }
            // The new tree is built off the main thread; only its top-level children are moved
            // into documentTree.
            val newTree = TreeNode<DocumentItem>(0, DirectoryNode("", true))
            addDocumentNodes(rootDocuments, newTree)
            withContext(Dispatchers.Main) {
                documentTree.clearChildren()
                for (node in newTree.children) {
                    documentTree.addChild(node)
                }
                onInvalidated?.invoke()
                staticLoaded = true
            }
        }
    }

    /**
     * Only the onDocumentsLoaded callback is dropped here; onInvalidated stays set.
     */
    override fun onCleared() {
        onDocumentsLoaded = null

    }

    /**
     * Recursively mirrors parent into node: each ParentNode becomes an expandable DirectoryNode in
     * TreeNode(0, ...) filled by the recursive call, each UrlNode becomes a DocumentNodeData in
     * TreeNode(1, ...), and children of any other type are skipped.
     */
    private fun addDocumentNodes(
        parent: ParentNode,
        node: TreeNode<DocumentItem>
    ) {
        for ((name, childNode) in parent.children) {
            if (childNode is ParentNode) {
                val directory: DocumentItem = DirectoryNode(name, false)
                directory.expandable = true
                val newNode = TreeNode<DocumentItem>(0, directory)
                node.addChild(newNode)
                addDocumentNodes(childNode, newNode)
            } else if (childNode is UrlNode) {
                // resolveGoal returns a pair whose first is the display name and whose second is
                // the goal stored with the url and path.
                val conversionResult = sourceDocumentConverter.resolveGoal(childNode.name)
                val docName = conversionResult.first
                val goal = conversionResult.second
                node.addChild(TreeNode<DocumentItem>(1, DocumentNodeData(docName, childNode.url, goal, childNode.path)))
            }
        }
    }
}
