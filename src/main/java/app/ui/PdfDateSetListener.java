/*
 * Writes a date picked in a PdfPageFragment.DateDialog into a PDF form field. onDateSet looks up
 * the dialog's field in the view model's formFields and formats the date with that field's
 * SimpleDateFormat. It stores the text through setFieldValue, then has the document fragment
 * invalidate the dialog's page.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import form.field.FieldDescription;
import form.field.FormElementId;

import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel;

public final class PdfDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final PdfPageFragment.DateDialog owner;
    public final PdfDocumentViewModel viewModel;
    public final PdfDocumentFragment baseFragment;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        PdfPageFragment.DateDialog dateDialog = this.owner;
        PdfDocumentViewModel pdfDocumentViewModel = this.viewModel;
        PdfDocumentFragment pdfDocumentFragment = this.baseFragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateDialog, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfDocumentViewModel, "$viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfDocumentFragment, "$baseFragment");
        FormElementId formElementId = dateDialog.fieldId;
        // If the dialog has no field id, the picked date is dropped.
        if (formElementId != null) {
            // DatePicker reports months from 0, as GregorianCalendar expects, so month passes
            // through unchanged. The time is midnight in the default time zone.
            Date time = new GregorianCalendar(year, month, dayOfMonth).getTime();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formElementId, "elementId");
            FieldDescription fieldDescription = (FieldDescription) pdfDocumentViewModel.formFields.get(formElementId);
            // An unknown field id and a field without a date format both produce null here.
            SimpleDateFormat dateFormat = fieldDescription == null ? null : fieldDescription.getDateFormat();
            if (dateFormat != null) {
                String format = dateFormat.format(time);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "formatter.format(date)");
                // The page is invalidated only after a value has been set; the missing-format path
                // changes nothing and only logs a warning.
                pdfDocumentViewModel.setFieldValue(formElementId, format);
                pdfDocumentFragment.invalidatePage(dateDialog.pageNumber);
            } else {
                Log.w("PdfPageFragment", "Missing date format.");
            }
        }
    }

    public PdfDateSetListener(PdfPageFragment.DateDialog dateDialog, PdfDocumentViewModel pdfDocumentViewModel, PdfDocumentFragment pdfDocumentFragment) {
        this.owner = dateDialog;
        this.viewModel = pdfDocumentViewModel;
        this.baseFragment = pdfDocumentFragment;
    }
}
