/*
 * Shows a package of documents received as a navigation argument, keeping them in the view model
 * as an insertion-ordered map keyed by documentId. The finish menu item sends every document to
 * the notification list. Back presses open a confirmation dialog instead of leaving. Two LiveData
 * sources feed PackageDocumentsObserver: the view model's documentsState and a
 * "document_downloaded" result in this back stack entry's saved state. onCreate fills the view
 * model only on first creation, and onViewCreated sets navController, which the menu handler
 * relies on.
 */
package pl.fenvidor.sign.pdfsigner.application.ui

import app.adapter.DocumentsAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PackageSigningViewModel
import app.ui.ActionPackageSigningFragmentToNotificationListFragment
import app.ui.DialogButtonListener
import app.ui.DialogClickHandler
import app.ui.PackageDocumentsObserver
import app.ui.PackageSigningFragmentArgs
import app.ui.PackageSigningFragmentBase

class PackageSigningFragment :
        PackageSigningFragmentBase() {

    companion object {
        const val defaultFlags: Int = 0
    }

    /**
     * Back-press confirmation: "no" uses a shared listener, while "yes" uses a handler bound to
     * this dialog.
     */
    class ConfirmCloseDialog : DialogFragment() {

        companion object {
            const val defaultStyle: Int = 0
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder =
                    AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.warning_title)
            builder.setMessage(R.string.signing_close_warning_message)
            builder.setNegativeButton(R.string.no, DialogButtonListener.PACKAGE_SIGNING_LISTENER)
            builder.setPositiveButton(R.string.yes, DialogClickHandler(this))
            return builder.create()
        }

    }

    /**
     * Only called because onCreate enables the options menu.
     */
    override fun onCreateOptionsMenu(menu: android.view.Menu, inflater: android.view.MenuInflater) {
        inflater.inflate(R.menu.documents, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_finish_signing_documents -> {
                val documents = viewModel.documents
                // The array follows the map's insertion order, which mirrors the argument order.
                val documentArray = documents.values.toTypedArray()
                val action =
                        ActionPackageSigningFragmentToNotificationListFragment(documentArray)
                // Throws if the menu is used before onViewCreated has assigned navController.
                navController.navigate(action)
                return true
            }
            else -> return false
        }
    }

    private val viewModelDelegate: PackageSigningViewModel by viewModels()
    val viewModel: PackageSigningViewModel
        get() = viewModelDelegate

    lateinit var navController: NavController
    lateinit var documentsRecyclerView: RecyclerView
    @JvmField var documentsAdapter: DocumentsAdapter? = null
    private val navArgsDelegate: PackageSigningFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // After recreation the view model's existing map is reused instead of being rebuilt from
        // the arguments.
        if (savedInstanceState == null) {
            val documentsArgsArray = navArgsDelegate.documentList
                    ?: throw IllegalStateException("Documents array can not be null.")

            // With duplicate ids [a, b, a], toMap keeps the third document under a, and the order
            // stays a, b.
            viewModel.documents =
                    LinkedHashMap(
                            documentsArgsArray.map { Pair(it.documentId, it) }
                                    .toMap()
                    )
            // Publishes the same map instance, so observers see the view model's current
            // documents.
            viewModel.documentsState.value = (
                    viewModel.documents
                    )

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.fragment_package_signing, container, false)
        documentsRecyclerView = layout.findViewById(R.id.recyclerView)
        documentsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // Registered with viewLifecycleOwner, so the callback is removed with the view; while
        // active, back never pops directly.
        requireActivity().
                onBackPressedDispatcher.
                addCallback(viewLifecycleOwner) {
                        ConfirmCloseDialog().show(childFragmentManager, null)
                }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.documentsState.observe(
                viewLifecycleOwner,
                PackageDocumentsObserver(this, 0)
        )

        navController = view.findNavController()
        // Safe calls skip the observer when there is no current entry; the value is set on this
        // entry's savedStateHandle from elsewhere.
        navController.currentBackStackEntry ?.savedStateHandle ?.
            getLiveData<Any>( "document_downloaded" ) ?.
            observe(
                viewLifecycleOwner,
                PackageDocumentsObserver(this, 1)
            )
    }

}
