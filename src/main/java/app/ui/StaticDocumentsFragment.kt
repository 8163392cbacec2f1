/*
 * The fragment shows a lazily loaded tree of static documents in a RecyclerView, through a
 * TreeAdapter built over the view model's documentTree. Expanding a node calls
 * onLoadDirectoryRequest. That method builds a slash-separated path from the root down to the node
 * and sends a fetch through the repository, with a mapper bound to that node. Results are applied
 * by the onDocumentsLoaded callback set in onCreate, which fills the node's children, rebuilds the
 * visible rows and clears the loading and error state. The callback uses staticDocsAdapter, so it
 * relies on onCreateView having assigned it first.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.NodeTreeAdapter
import app.adapter.NodeViewHolder
import app.adapter.TreeAdapter
import app.coroutines.StaticDocumentsMapper
import app.coroutines.StaticDocumentsFailureHandler
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentItem
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentNodeData as DocumentNodeMate
import app.document.rest.FetchDocumentFunction
import app.document.rest.ListMapper
import app.session.NewOrgUnitSession
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment
import pl.fenvidor.sign.pdfsigner.application.viewmodel.StaticDocumentsViewModel

class StaticDocumentsFragment : HiltFragment() {

    /**
     * These view fields are lateinit and are all assigned in onCreateView; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var layout: View
    lateinit var staticDocsAdapter: TreeAdapter<NodeViewHolder, DocumentItem>
    lateinit var staticDocumentsRecyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var errorTextView: TextView
    lateinit var loadingLayout: ConstraintLayout
    lateinit var downloadTextView: TextView

    /**
     * Scoped to this fragment by viewModels(), so the tree and the staticLoaded flag outlive view
     * recreation and configuration changes.
     */
    private val viewModel: StaticDocumentsViewModel by viewModels()

    /**
     * Returns the view inflated in onCreateView; calling it before then throws because layout is
     * lateinit.
     */
    override fun getRootView(): View {
        return layout
    }

    override fun getDocumentHandler(): StaticDocumentsViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // fetchedNode is null for the top-level load and the directory node otherwise; docs is
        // null when the load failed.
        viewModel.onDocumentsLoaded = { fetchedNode, docs ->
            if (docs != null) {
                // Non-expandable items get view type 1 and expandable ones view type 0; for
                // example, a folder and a file map to types 0 and 1.
                val fetchedNodes: List<TreeAdapter.ViewDesc<DocumentItem>> = docs.map { doc ->
                    TreeAdapter.ViewDesc(if (!doc.expandable) 1 else 0, doc)
                }
                if (fetchedNode == null) {
                    // For the top-level load, the adapter's whole node list is replaced.
                    staticDocsAdapter.setNodes(fetchedNodes)
                } else {
                    // Replace the children of the loaded directory and rebuild the visible list
                    fetchedNode.clearChildren()
                    for (desc in fetchedNodes) {
                        fetchedNode.addChild(TreeAdapter.TreeNode(desc.viewType, desc.viewObject))
                    }
                    // Adding children shifts the rows after the directory, so the visible list is
                    // rebuilt from the root before the directory's new index is looked up and
                    // expanded.
                    val visibleNodes = ArrayList<TreeAdapter.TreeNode<DocumentItem>>()
                    staticDocsAdapter.root.collectVisible(visibleNodes)
                    staticDocsAdapter.visibleNodes = visibleNodes
                    staticDocsAdapter.notifyDataSetChanged()
                    val index = staticDocsAdapter.visibleNodes.indexOf(fetchedNode)
                    if (index != -1) {
                        staticDocsAdapter.expandNode(index)
                    }
                    // expanded becomes null for an item that cannot expand and true otherwise.
                    fetchedNode.mate.expanded = if (!fetchedNode.mate.expandable) null else true
                }
            }
            if (fetchedNode != null) {
                // Runs on both success and failure: the error flag of an expandable item is true
                // only when docs is null, loading is cleared, and only that row is redrawn, if it
                // is still visible.
                val boolFetchedNodeMate = fetchedNode.mate
                if (boolFetchedNodeMate.expandable) {
                    boolFetchedNodeMate.error = docs == null
                }
                fetchedNode.loading = false
                val index = staticDocsAdapter.visibleNodes.indexOf(fetchedNode)
                if (index != -1) {
                    staticDocsAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layout = inflater.inflate(R.layout.fragment_static_documents, container, false)

        staticDocumentsRecyclerView = layout.findViewById(R.id.staticDocumentsRecyclerView)

        swipeRefreshLayout = layout.findViewById(R.id.swipeRefreshLayout)
        errorTextView = layout.findViewById(R.id.rootLoadingErrorTextView)
        loadingLayout = layout.findViewById(R.id.downloadStaticDocumentsConstraintLayout)
        downloadTextView = layout.findViewById(R.id.downloadStaticDocumentsTextView)

        // The adapter wraps the tree held by the view model, so nodes loaded earlier stay in the
        // tree when the view is recreated.
        staticDocsAdapter = TreeAdapter(requireActivity(), getDocumentHandler().documentTree)

        val hasStaticDocsCategory = viewModel.userSession.state is NewOrgUnitSession

        // Clicking a document item opens it as an attachment, and toggling a node starts a
        // directory load for it.
        staticDocsAdapter.binder = NodeTreeAdapter(requireActivity(), k5.l_2<DocumentNodeMate, lang.Unit> { onDocumentClick(it); lang.Unit.INSTANCE }, null)
        staticDocsAdapter.onNodeToggled = k5.l_2 { node ->
            onLoadDirectoryRequest(node)
            a5.l_2.a
        }
        staticDocumentsRecyclerView.adapter = staticDocsAdapter

        staticDocumentsRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)

        // Pull-to-refresh is turned off, so the only load started by this view is the top-level
        // request below.
        swipeRefreshLayout.isEnabled = false

        // Show the top level of the tree once it has been loaded
        viewModel.onInvalidated = {
            staticDocsAdapter.visibleNodes.clear()
            staticDocsAdapter.visibleNodes.addAll(staticDocsAdapter.root.children)
            staticDocsAdapter.notifyDataSetChanged()
            staticDocsAdapter.notifyItemChanged(1)
        }

        // The top-level load is requested only while the view model reports it has not yet loaded;
        // later views reuse the tree it already holds.
        if (!viewModel.staticLoaded) {
            viewModel.invalidateStaticDocuments()
        }

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // DocumentsPagerObserver takes a case number per LiveData: 0 for loading failure, 1 for
        // the display name, 2 and 3 for the pager's loading state and download progress. All of
        // them stop with the view lifecycle.
        getDocumentHandler().loadingFailed.observe(viewLifecycleOwner, DocumentsPagerObserver(this, 0))
        getDocumentHandler().displayName.observe(viewLifecycleOwner, DocumentsPagerObserver(this, 1))
        // The cast throws ClassCastException unless this fragment's parent is a
        // DocumentsPagerFragment.
        val pagerFragment = parentFragment as DocumentsPagerFragment
        pagerFragment.viewModel.loadingState.observe(viewLifecycleOwner, DocumentsPagerObserver(this, 2))
        pagerFragment.viewModel.downloadProgress.observe(viewLifecycleOwner, DocumentsPagerObserver(this, 3))
    }

    private fun onDocumentClick(mate: DocumentNodeMate) {
        openDocument(mate, DocumentType.ATTACHMENT)
    }

    /**
     * Builds the request path by walking parent links up to the root and prepending each item. For
     * a root named R with child a and grandchild b, a request for b yields R/a/b/.
     */
    private fun onLoadDirectoryRequest(node: TreeAdapter.TreeNode<DocumentItem>) {
        val model = getDocumentHandler()
        var requestedNode = node
        val pathBuilder = StringBuilder()
        // After the whole tree failed to load, the request is made for the root
        if (model.loadingFailed.value == true) {
            requestedNode = model.documentTree
        }
        // A node without a parent is the root, and its path is a single slash.
        if (requestedNode.parent == null) {
            pathBuilder.append("/")
        } else {
            // Build the path from the root down to the requested node
            val pathItems = ArrayList<DocumentItem>()
            var current: TreeAdapter.TreeNode<DocumentItem>? = requestedNode
            while (current != null) {
                pathItems.add(0, current.mate)
                current = current.parent
            }
            for (item in pathItems) {
                pathBuilder.append(item.name)
                pathBuilder.append("/")
            }
        }
        val repository = model.repository
        val path = pathBuilder.toString()
        // The mapper gets requestedNode, which is the root after the whole tree failed to load.
        repository.genericRequest(
            FetchDocumentFunction(repository, path),
            ListMapper.INSTANCE,
            StaticDocumentsMapper(model, requestedNode),
            StaticDocumentsFailureHandler(model)
        )
    }

    companion object {
        const val defaultIndex = 0
    }
}
