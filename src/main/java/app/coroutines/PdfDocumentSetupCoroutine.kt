/*
 * Reads the stored field values for the current package and document, then on the main thread
 * writes each one into the form engine and refreshes the field states.
 */
package app.coroutines

import form.field.FormElementId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel

/**
 * Loads the stored field values of the document and applies them to [PdfDocumentViewModel.formEngine].
 */
class PdfDocumentSetupCoroutine(
    private val viewModel: PdfDocumentViewModel
) {
    suspend fun run() {

        val packageService = viewModel.packageSnapshotService

        val packageId = viewModel.documentState.packageId
        val documentId = viewModel.document.documentId

        val items = packageService.acroFieldValueDao.getValuesByDocument(packageId, documentId)

        withContext(Dispatchers.Main) {

            items.forEach {
                // Each value is addressed only by its stored index, with the other id parts null
                // and 0.
                viewModel.formEngine.setFieldValue(FormElementId(it.index, null, null, 0), it.value, false)
            }

            // Field states are recomputed once, after every value is set.
            viewModel.updateFieldStates()
        }
    }
}
