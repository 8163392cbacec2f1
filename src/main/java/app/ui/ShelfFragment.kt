/*
 * Lists packages in a vertical RecyclerView fed by the view model's filteredPackages. Picking a
 * package while a signing process is active shows a warning. Otherwise the current process is
 * finished, the chosen package starts loading, and the parent pager switches to the
 * signed-documents tab.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PackageListAdapter
import app.util.DialogStyler
import app.signing.IdleSigningState
import app.signing.LoadSigningProcessCoroutine
import app.signing.SigningProcessState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment
import pl.fenvidor.sign.pdfsigner.application.viewmodel.ShelfViewModel

class ShelfFragment : HiltInjectedFragment() {

    private val viewModel: ShelfViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_shelf, container, false)

        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        o0()
        // Orientation 1 is vertical, and false keeps the layout unreversed.
        recyclerView.layoutManager = LinearLayoutManager(o0(), 1, false)

        val adapter = PackageListAdapter(p0()) { packageId: String ->
            if (viewModel.signingProcessStateHolder.state is SigningProcessState) {
                WarningDialogFragment().H0(m(), null)
            } else {
                val holder = viewModel.signingProcessStateHolder
                // Loading starts only if finishing left the holder idle, but the tab switch
                // happens either way.
                holder.finishSafelySigningProcess(true)
                if (holder.state is IdleSigningState) {
                    // The load runs on the holder's externalScope, not on a scope owned by this
                    // fragment.
                    holder.externalScope.launch {
                        LoadSigningProcessCoroutine(holder, packageId)()
                    }
                }
                (parentFragment as DocumentsPagerFragment).selectSignedDocumentsTab()
            }
        }

        recyclerView.adapter = adapter
        viewModel.filteredPackages.observe(J(), f2.c_2(adapter))

        return view
    }

    /**
     * Explains why another package can't be opened yet. Its single OK button has no listener, so
     * pressing it just closes the dialog.
     */
    class WarningDialogFragment : w1.b_2() {
        override fun F0(savedInstanceState: Bundle?): Dialog {
            val builder = MaterialAlertDialogBuilder(o0())

            builder.setTitle(R.string.warning_title)
            builder.setMessage(R.string.package_not_saved_warning_message)
            builder.setPositiveButton(R.string.ok, null)

            return builder.create().also {
                DialogStyler.applyStyle(it)
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
