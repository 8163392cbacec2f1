/*
 * Turns clicks on numeric keypad buttons into key strings for a PdfPageFragment.NumericDialog.
 * Each listener is built with a fixed index. onClick maps that index to one key and passes it to
 * the dialog's onKeyPressed, so this one class serves every button.
 */
package app.ui;

import android.view.View;

public final class KeypadClickListener implements View.OnClickListener {
    /**
     * Button index fixed at construction; it picks the key string in onClick, for example 7 sends
     * "4".
     */
    public final int index;
    /**
     * Dialog that receives every key; if it is null, onClick throws at the null check before any
     * key is sent.
     */
    public final PdfPageFragment.NumericDialog owner;

    @Override
    public final void onClick(View view) {
        // Mapping: 0 gives "0", 1 gives ",", 2 gives "-" and 3 gives "DEL". Indices 4 to 11 give
        // "1" to "8". Every other index, negative ones included, gives "9".
        switch (this.index) {
            case 0:
                PdfPageFragment.NumericDialog numericDialog = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numericDialog, "this$0");
                numericDialog.onKeyPressed("0");
                return;
            case 1:
                PdfPageFragment.NumericDialog numericDialog2 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numericDialog2, "this$0");
                numericDialog2.onKeyPressed(",");
                return;
            case 2:
                PdfPageFragment.NumericDialog numericDialog3 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numericDialog3, "this$0");
                numericDialog3.onKeyPressed("-");
                return;
            case 3:
                PdfPageFragment.NumericDialog numericDialog4 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numericDialog4, "this$0");
                numericDialog4.onKeyPressed("DEL");
                return;
            // From here each digit equals the index minus 3: index 4 sends "1" and index 11 sends
            // "8".
            case 4:
                PdfPageFragment.NumericDialog numericDialog5 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numericDialog5, "this$0");
                numericDialog5.onKeyPressed("1");
                return;
            case 5:
                PdfPageFragment.NumericDialog numericDialog6 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numericDialog6, "this$0");
                numericDialog6.onKeyPressed("2");
                return;
            case 6:
                PdfPageFragment.NumericDialog numericDialog7 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numericDialog7, "this$0");
                numericDialog7.onKeyPressed("3");
                return;
            case 7:
                PdfPageFragment.NumericDialog numericDialog8 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numericDialog8, "this$0");
                numericDialog8.onKeyPressed("4");
                return;
            case 8:
                PdfPageFragment.NumericDialog numericDialog9 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numericDialog9, "this$0");
                numericDialog9.onKeyPressed("5");
                return;
            case 9:
                PdfPageFragment.NumericDialog numericDialog10 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numericDialog10, "this$0");
                numericDialog10.onKeyPressed("6");
                return;
            case 10:
                PdfPageFragment.NumericDialog numericDialog11 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numericDialog11, "this$0");
                numericDialog11.onKeyPressed("7");
                return;
            case 11:
                PdfPageFragment.NumericDialog numericDialog12 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numericDialog12, "this$0");
                numericDialog12.onKeyPressed("8");
                return;
            // The default covers index 12 and any out-of-range value, so such an index types "9"
            // instead of failing.
            default:
                PdfPageFragment.NumericDialog numericDialog13 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numericDialog13, "this$0");
                numericDialog13.onKeyPressed("9");
                return;
        }
    }

    public KeypadClickListener(PdfPageFragment.NumericDialog numericDialog, int i) {
        this.index = i;
        // The switch has only a default branch, so owner is stored the same way for every index.
        switch (i) {
            default:
                this.owner = numericDialog;
                return;
        }
    }
}
