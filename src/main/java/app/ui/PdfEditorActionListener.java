/*
 * Submits a TextFieldDialog's text to the document fragment and closes the dialog when the text
 * view reports an editor action.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;

public final class PdfEditorActionListener implements TextView.OnEditorActionListener {
    public final PdfPageFragment.TextFieldDialog owner;
    public final PdfDocumentFragment baseFragment;

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        PdfPageFragment.TextFieldDialog textFieldDialog = this.owner;
        PdfDocumentFragment pdfDocumentFragment = this.baseFragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textFieldDialog, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfDocumentFragment, "$baseFragment");
        // Runs for every action id and key event. The text is submitted before dismiss, and
        // returning true marks the action as handled.
        textFieldDialog.submitText(pdfDocumentFragment);
        textFieldDialog.dismiss();
        return true;
    }

    public PdfEditorActionListener(PdfPageFragment.TextFieldDialog textFieldDialog, PdfDocumentFragment pdfDocumentFragment) {
        this.owner = textFieldDialog;
        this.baseFragment = pdfDocumentFragment;
    }
}
