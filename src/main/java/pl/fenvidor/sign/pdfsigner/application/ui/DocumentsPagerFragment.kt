/*
 * Builds the documents screen: a ViewPager2 filled by DocumentsPagerAdapter whose pages change
 * only through the bottom navigation bar, plus the dialogs shown from it. onCreateView builds the
 * pager, removes tabs for sources the adapter lacks, and wires the view model's static-document
 * callback and back-press handling. onViewCreated then takes the NavController, observes
 * downloaded-document results and starts the one-time unsaved-package check. The nested dialogs
 * get their button actions from handler classes and share the fragment's view model through
 * parentFragment.
 */
package pl.fenvidor.sign.pdfsigner.application.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.navigation.NavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.adapter.DocumentsPagerAdapter
import app.data.ResultPair
import app.navigation.NavigationItemSelectedListener
import app.signing.SigningProcessState
import app.ui.DialogButtonListener
import app.ui.DialogClickHandler
import app.ui.DialogClickHandler2
import app.ui.DocumentsPagerClickListener
import app.ui.InjectableFragment
import app.ui.StaticDocumentsFragment
import app.util.DialogStyler
import i.e_2
import kotlinx.coroutines.launch
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.viewmodel.DocumentsPagerViewModel

class DocumentsPagerFragment : InjectableFragment() {

	/**
	 * viewPager and adapter are set in onCreateView, but navController only in onViewCreated, so
	 * menu handling needs the view to exist.
	 */
	lateinit var viewPager: ViewPager2
	lateinit var adapter: DocumentsPagerAdapter
	lateinit var navController: NavController
	private lateinit var bottomNavigationView: BottomNavigationView

	val viewModel: DocumentsPagerViewModel by viewModels()

	/**
	 * Links each bottom navigation item to the document source it shows; onCreateView uses it to
	 * hide tabs.
	 */
	val pageTypesByDestination = mapOf(
		R.id.navigation_user_documents to DocumentsPagerViewModel.DocumentSource.USER_DOCS,
		R.id.navigation_device_documents to DocumentsPagerViewModel.DocumentSource.PRINTER_DOCS,
		R.id.navigation_static_documents to DocumentsPagerViewModel.DocumentSource.STATIC_DOCS,
		R.id.navigation_signed_documents to DocumentsPagerViewModel.DocumentSource.SIGNED_DOCS,
		R.id.navigation_shelf to DocumentsPagerViewModel.DocumentSource.SHELF
	)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Without this call onCreateOptionsMenu is never invoked for this fragment.
		setHasOptionsMenu(true)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) =
		inflater.inflate(R.menu.documents_pager, menu)


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		val view = inflater.inflate(R.layout.fragment_documents_pager, container, false)
		bottomNavigationView = view.findViewById(R.id.bottomNavigationView)

		(requireActivity() as? e_2)
			?.u()
			?.let {
				it.show()
			}

		viewPager = view.findViewById(R.id.pager)
		// A limit of five on each side keeps every page alive when there are at most five sources,
		// so switching tabs does not rebuild pages.
		viewPager.offscreenPageLimit = 5
		adapter = DocumentsPagerAdapter(
			viewModel,
			childFragmentManager,
			viewLifecycleOwner.lifecycle,
		)
		viewPager.adapter = adapter
		// Swiping is off; pages change through the navigation listener or
		// selectSignedDocumentsTab.
		viewPager.isUserInputEnabled = false

		// A null tint list draws the icons in their own colours.
		bottomNavigationView.itemIconTintList = null
		// Tabs whose page type the adapter does not provide are hidden
		pageTypesByDestination.filter {
			// For example, if adapter.documents has no SHELF entry, the navigation_shelf item is
			// removed.
			it.value !in adapter.documents
		}.forEach {
			bottomNavigationView.menu.removeItem(it.key)
		}
		bottomNavigationView.setOnItemSelectedListener(NavigationItemSelectedListener(this))

		// Only the first attached StaticDocumentsFragment is used; with none attached the result
		// is dropped, and false shows a long toast.
		viewModel.resultCallback = { isUpdated: Boolean ->
			childFragmentManager.fragments.firstOrNull { it is StaticDocumentsFragment }
				?.let { fragment ->
					fragment as StaticDocumentsFragment
					if (isUpdated) fragment.getDocumentHandler().invalidateStaticDocuments()
					else {
						Toast.makeText(
							fragment.requireContext(),
							R.string.error_on_update_static_documents,
							Toast.LENGTH_LONG,
						).show()
					}
				}
		}

		// Tied to viewLifecycleOwner, so the handler is removed with the view and back presses go
		// to the dialogs only while it exists.
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
			val state = viewModel.signingProcessStateHolder.state
			when {
				// A signing process that is not restored gets the save/delete/cancel dialog; any
				// other state, including null, gets the plain exit confirmation.
				state is SigningProcessState && !state.restored ->
					UnsavedDocumentsDialog().show(childFragmentManager, null)

				else -> ExitConfirmDialog().show(childFragmentManager, null)
			}
		}

		return view
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The adapter was built on the view lifecycle, so it is dropped here and a new one is made
		// in the next onCreateView.
		viewPager.adapter = null
	}

	/**
	 * Only the profile action is consumed; other items return false so other handlers can take
	 * them.
	 */
	override fun onOptionsItemSelected(item: MenuItem) =
		if (item.itemId == R.id.action_show_profile) {
			val direction =
				ActionOnlyNavDirections(R.id.action_documentsPagerFragment_to_profileFragment)
			navController.navigate(direction)
			true
		} else false

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		navController = Navigation.findNavController(view)
		// The PDF screen hands a downloaded document's local path back here under "document_downloaded".
		// A package record with no file of its own (a document to read) keeps it, to be opened and sent from.
		navController.currentBackStackEntry?.savedStateHandle?.getLiveData<ResultPair<String, String>>("document_downloaded")
			?.observe(viewLifecycleOwner) { downloaded ->
				val record = (viewModel.signingProcessStateHolder.state as? SigningProcessState)?.documents?.get(downloaded.first)
				// No record for the key means the result is ignored. An existing path is never
				// overwritten, and the lock guards the check and the write together.
				if (record != null) synchronized(record) { if (record.path == null) record.path = downloaded.second }
			}
		// Passed as a lambda so the view model's check can raise the dialog on this fragment.
		val showUnsavedPackagesWarning = {
			UnsavedPackagesDialog().show(childFragmentManager, null)
		}
		viewModel.run {
			// The check for unsaved packages runs only once
			if (!pending) {
				// packageContent is read before the coroutine starts. viewModelScope keeps the
				// check running if this view is destroyed, until the view model is cleared.
				val packageContent = packageContent()
				viewModelScope.launch {
					checkUnsavedPackages(packageContent, showUnsavedPackagesWarning)
				}
			}
			pending = true
		}
	}


	/**
	 * Setting the selected item fires the navigation listener, and the pager is moved as well to
	 * the index of SIGNED_DOCS in the adapter's list.
	 */
	fun selectSignedDocumentsTab() {
		bottomNavigationView.selectedItemId = R.id.navigation_signed_documents
		viewPager.setCurrentItem(
			adapter.documents.indexOf(DocumentsPagerViewModel.DocumentSource.SIGNED_DOCS),
		)
	}

	class ExitConfirmDialog : DialogFragment() {

		override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

			return MaterialAlertDialogBuilder(requireActivity()).run {
				setTitle(R.string.warning_title)
				setMessage(R.string.application_close_warning_message)
				// The positive button, labelled "no", only dismisses; DialogClickHandler handles
				// "yes" on the negative button.
				setPositiveButton(R.string.no, null)
				setNegativeButton(R.string.yes, DialogClickHandler(this@ExitConfirmDialog))
				create().apply { DialogStyler.applyStyle(this) }
			}
		}

		companion object
	}

	class UnsavedDocumentsDialog : DialogFragment() {

		override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

			return MaterialAlertDialogBuilder(requireActivity()).run {
				setTitle(R.string.warning_title)
				setMessage(R.string.loss_of_signed_documents_and_application_close_warning_message)
				setPositiveButton(
					R.string.save_documents,
					DocumentsPagerClickListener(this@UnsavedDocumentsDialog, 0),
				)
				setNegativeButton(
					R.string.delete_documents,
					DocumentsPagerClickListener(this@UnsavedDocumentsDialog, 1),
				)
				// A null listener makes cancel just dismiss the dialog.
				setNeutralButton(R.string.cancel, null)

				create().apply { DialogStyler.applyStyle(this) }
			}
		}

		companion object
	}


	class UnsavedPackagesDialog : DialogFragment() {

		override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
			return MaterialAlertDialogBuilder(requireActivity()).run {
				setTitle(R.string.warning_title)
				setMessage(R.string.unsaved_packages_warning_message)
				setPositiveButton(R.string.ok, null)
				create().apply { DialogStyler.applyStyle(this) }
			}
		}
	}

	class PackageNameDialog : DialogFragment() {

		@SuppressLint("InflateParams")
		override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

			// The cast requires this dialog to be shown from DocumentsPagerFragment's child
			// fragment manager.
			val viewModel = (parentFragment as DocumentsPagerFragment).viewModel
			val packageNameDialogView =
				layoutInflater.inflate(R.layout.layout_package_name, null).apply {
					// Kept in the companion field that the text listener and onResume both read.
					packageNameEditText = findViewById(R.id.packageNameEditText)
				}

			return MaterialAlertDialogBuilder(requireContext())
				.run {
					setTitle(getString(R.string.package_name_title))
					setView(packageNameDialogView)
					setPositiveButton(
						R.string.ok,
						DialogClickHandler2(this@PackageNameDialog, viewModel),
					)
					setNegativeButton(R.string.cancel, DialogButtonListener.DOCUMENTS_PAGER_LISTENER)
					create().apply {
						DialogStyler.applyStyle(this)
						// Every text change re-checks the name, so OK stays disabled while the
						// view model rejects it.
						DialogStyler.onTextChanged(packageNameEditText) { name: String ->
							getButton(DialogInterface.BUTTON_POSITIVE).isEnabled =
								viewModel.isNameAvailable(name)
						}
						packageNameEditText.requestFocus()
					}
				}
		}

		/**
		 * The button state is recomputed on resume, for example after recreation, from whatever
		 * text the field already holds.
		 */
		override fun onResume() {
			super.onResume()
			val viewModel = (parentFragment as DocumentsPagerFragment).viewModel
			val positiveButton =
				(dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
			val typedName = packageNameEditText.editableText?.toString()
			positiveButton.isEnabled = viewModel.isNameAvailable(typedName)
		}

		companion object {

		lateinit var packageNameEditText: EditText
		}
	}

	companion object

}
