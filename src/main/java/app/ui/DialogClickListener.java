/*
 * Handles a click on one of two different dialogs, selected by the constructor that built it. Type
 * 0 reads login and PIN from an offline sign-in dialog, then either starts an offline continue
 * coroutine for the organization view model or cancels the sign-in. Type 1 stores a numeric
 * dialog's text into a PDF form field and asks the fragment to invalidate that page. The three
 * Object fields hold the constructor arguments and are cast back according to type.
 */
package app.ui;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

import app.coroutines.OfflineContinueCoroutine;
import form.field.FormElementId;

import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Object target;

    public final Object secondary;

    public final Object tertiary;

    /**
     * 0 for the offline sign-in dialog and 1 for the numeric field dialog. Any value other than 0
     * takes the numeric branch.
     */
    public final int type;


    public DialogClickListener(OrganizationFragment.OfflineSignInDialog target, EditText secondary, EditText tertiary) {
        this.type = 0;
        this.target = target;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public DialogClickListener(PdfPageFragment.NumericDialog target, PdfDocumentViewModel secondary, PdfDocumentFragment tertiary) {
        this.type = 1;
        this.target = target;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0: {
                OrganizationFragment.OfflineSignInDialog fragment = (OrganizationFragment.OfflineSignInDialog) this.target;
                EditText loginEditText = (EditText) this.secondary;
                EditText pinEditText = (EditText) this.tertiary;
                int defaultCode = OrganizationFragment.OfflineSignInDialog.DEFAULT_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginEditText, "$loginEditText");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pinEditText, "$pinEditText");
                OrganizationViewModel viewModel = fragment.getViewModel();
                Editable loginEditable = loginEditText.getEditableText();
                String login;
                // A null editable yields a null string, which the check below sends to the cancel
                // path.
                if (loginEditable == null) {
                    login = null;
                } else {
                    login = loginEditable.toString();
                }
                Editable pinEditable = pinEditText.getEditableText();
                String pin = pinEditable != null ? pinEditable.toString() : null;
                // Continue offline only when both login and PIN are filled in
                if (login != null && !t5.g_2.D(login) && pin != null && !t5.g_2.D(pin)) {
                    // The session organization is required. When it is null, neither the coroutine
                    // nor the cancel path runs, so this click changes nothing.
                    String token = viewModel.sessionManager.getOrganization();
                    if (token != null) {
                        // The lambda builds OfflineContinueCoroutine from the view model, the
                        // session organization, login and PIN, and runs it with the continuation
                        // it is given.
                        u5.h_2.r(n0.c_2.g(viewModel), null, 0, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> new OfflineContinueCoroutine(viewModel, token, login, pin).run((kotlin.coroutines.Continuation<? super kotlin.Unit>) continuation), 3, null);
                    }
                } else {
                    // An empty login or PIN cancels: the onCancel hook runs if set, the sign-in in
                    // progress is cleared (the offline button shows again) and the view state is refreshed.
                    kotlin.jvm.functions.Function0<kotlin.Unit> onCancel = viewModel.failedSignInNotifier;
                    if (onCancel != null) {
                        onCancel.invoke();
                    }
                    viewModel.clearSignInState();
                    viewModel.notifyChanged();
                    viewModel.refreshState();
                }
                return;
            }
            default: {
                PdfPageFragment.NumericDialog numericDialog = (PdfPageFragment.NumericDialog) this.target;
                PdfDocumentViewModel viewModel = (PdfDocumentViewModel) this.secondary;
                PdfDocumentFragment baseFragment = (PdfDocumentFragment) this.tertiary;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numericDialog, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseFragment, "$baseFragment");
                // A null field id means the click stores nothing and leaves the page untouched.
                FormElementId elementId = numericDialog.fieldId;
                if (elementId != null) {
                    EditText numericEditText = numericDialog.numericEditText;
                    if (numericEditText == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("numericEditText");
                        throw null;
                    }
                    // The raw text is stored unparsed; for example, typing 12.5 stores the string
                    // "12.5". invalidatePage is then called with the dialog's page number so the
                    // fragment can show the new value.
                    viewModel.setFieldValue(elementId, numericEditText.getText().toString());
                    baseFragment.invalidatePage(numericDialog.pageNumber);
                }
                return;
            }
        }
    }
}
