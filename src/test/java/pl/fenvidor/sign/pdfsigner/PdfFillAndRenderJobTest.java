/*
 * Exercises filling form fields on page 1 of a generated form: typing into a text field until ink
 * shows in its area of the page bitmap, keeping Done disabled and the field tinted red while a
 * required field is empty, and entering a decimal through the keypad dialog. The static helpers
 * onBitmap and inkIn map a field's PDF rectangle onto bitmap pixels and count the dark ones;
 * PdfDraftJobTest reuses both. Each test starts the app, writes the form into the cache directory,
 * opens it and waits for page 1 to render.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;


import app.ui.PdfPageFragment;
import form.field.FieldDescription;
import form.field.FormElementId;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.widget.PdfOverlayView;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel;

/** J3/J5: the app renders page 1, the user types into "name_required", the page re-renders with the text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfFillAndRenderJobTest {

    @Test
    public void rendersPageAndFillsTextField() throws Exception {
        NewProcess.startApp(null);
        File pdf = TestPdfs.formPdf(RuntimeEnvironment.getApplication().getCacheDir(), "fill.pdf", 2);
        PdfDocumentFragment fragment = PdfPagingZoomJobTest.open(pdf);
        PdfDocumentViewModel viewModel = fragment.getViewModel();
        assertEquals(Boolean.TRUE, viewModel.isLoaded().getValue());

        // J3: the pager's page fragment for page 1 asks the session to render; wait for its bitmap.
        PdfPageFragment[] page = new PdfPageFragment[1];
        // The assignment inside the lambda stores the page in a one-element array, since the
        // lambda can capture only effectively final locals; waitFor's result is not asserted here,
        // so a timeout surfaces at the assertNotNull below.
        PdfPagingZoomJobTest.waitFor(() -> (page[0] = PdfPagingZoomJobTest.renderedPage(fragment, 1)) != null);
        assertNotNull("page 1 was not rendered", page[0]);
        Bitmap before = page[0].pdfOverlayView.bitmap;
        assertTrue(before.getWidth() > 0 && before.getHeight() > 0);

        FormElementId id = null;
        FieldDescription field = null;
        // The loop keeps the last match in iteration order.
        for (Map.Entry<FormElementId, FieldDescription> e : viewModel.formFields.entrySet()) {
            if ("name_required".equals(e.getValue().fieldName)) { id = e.getKey(); field = e.getValue(); }
        }
        assertNotNull(id);

        // J5: the text dialog the field tap opens; the user types and confirms with IME Done.
        PdfPageFragment.TextFieldDialog dialog = new PdfPageFragment.TextFieldDialog(id, 1, viewModel.getFieldValue(id));
        dialog.show(page[0].getChildFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        EditText edit = findEditText(dialog.getDialog().getWindow().getDecorView());
        assertNotNull(edit);
        edit.setText("WWWWWWWWWW");
        // IME Done confirms the dialog as a keyboard would, so no button click is needed.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The page is rendered again with the text: ink appears in the field's area, empty before.
        Rect a = onBitmap(viewModel, field.rect, before);
        // Zero dark pixels before typing shows that the ink found later comes from the text, not
        // from a border or label inside the rectangle.
        assertEquals(0, inkIn(before, a));
        assertTrue("no ink in field area " + field.rect + " -> " + a,
                PdfPagingZoomJobTest.waitFor(() -> inkIn(page[0].pdfOverlayView.bitmap, a) > 20));
        assertEquals("WWWWWWWWWW", viewModel.getFieldValue(id));
    }

    /** The dark pixels of a bitmap within an area. */
    static int inkIn(Bitmap bitmap, Rect a) {
        // Dark means a red channel below 128; only red is read, so a pure blue pixel also counts
        // as ink, while white and light grey do not.
        int ink = 0;
        // a.right and a.bottom are exclusive, as in Rect, and an empty or inverted area gives 0.
        for (int y = a.top; y < a.bottom; y++) {
            for (int x = a.left; x < a.right; x++) {
                if (Color.red(bitmap.getPixel(x, y)) < 128) ink++;
            }
        }
        return ink;
    }

    /** A field's area (PDF points, y up) on page 1's bitmap (150 DPI, y down). */
    static Rect onBitmap(PdfDocumentViewModel viewModel, RectF r, Bitmap bitmap) {
        // s is pixels per PDF unit, with getOffsetX(1) used as page 1's width: a 612-wide page on
        // a 1275-pixel bitmap gives s ≈ 2.083.
        double s = bitmap.getWidth() / viewModel.getOffsetX(1).doubleValue();
        // getOffsetY(1) serves as the page height, which is needed to flip y from upward-growing
        // PDF coordinates to downward-growing bitmap rows.
        double pageH = viewModel.getOffsetY(1).doubleValue();
        // Min and max of each pair accept the rectangle in either orientation, and the bitmap top
        // is pageH minus the higher PDF edge. With pageH 792, edges 700 and 720 and s ≈ 2.083, top
        // is (792−720)·s = 150 and bottom is (792−700)·s ≈ 191; clamping to 0 and the bitmap size
        // keeps getPixel in range.
        return new Rect((int) Math.max(0, Math.min(r.left, r.right) * s),
                (int) Math.max(0, (pageH - Math.max(r.top, r.bottom)) * s),
                (int) Math.min(bitmap.getWidth(), Math.max(r.left, r.right) * s),
                (int) Math.min(bitmap.getHeight(), (pageH - Math.min(r.top, r.bottom)) * s));
    }

    /** Error path: while "name_required" is empty Done is greyed out and the field is tinted red; once typed, Done saves. */
    @Test
    public void anEmptyRequiredFieldHoldsBackDone() throws Exception {
        NewProcess.startApp(null);
        File pdf = TestPdfs.formPdf(RuntimeEnvironment.getApplication().getCacheDir(), "required.pdf", 2);
        PdfDocumentFragment fragment = PdfPagingZoomJobTest.open(pdf);
        android.app.Activity activity = fragment.requireActivity();
        assertTrue(PdfPagingZoomJobTest.waitFor(() -> PdfPagingZoomJobTest.renderedPage(fragment, 1) != null));
        PdfPageFragment page = PdfPagingZoomJobTest.renderedPage(fragment, 1);
        FormElementId name = PdfScreen.field(fragment, "name_required");

        android.view.MenuItem done = PdfScreen.menuItem(activity, R.id.action_done);
        assertTrue(done.isVisible());
        // Done is visible but disabled from the start, because the required text field is empty.
        assertFalse("Done enabled with the required field empty", done.isEnabled());
        int empty = fieldTint(page, name);
        // While the field is empty, the tint's red channel must exceed its blue channel by more
        // than 40.
        assertTrue("empty required field not red: " + Integer.toHexString(empty), Color.red(empty) > Color.blue(empty) + 40);

        PdfScreen.type(page, name, "Jan");
        assertTrue(PdfScreen.menuItem(activity, R.id.action_done).isEnabled());
        int filled = fieldTint(page, name);
        // Once the field is filled, the tint flips so that blue outweighs red.
        assertTrue("filled required field still red: " + Integer.toHexString(filled), Color.blue(filled) > Color.red(filled));

        PdfScreen.clickMenu(activity, R.id.action_done);
        assertTrue("not finished", PdfPagingZoomJobTest.waitFor(activity::isFinishing));
        // Done with a filled form finishes the activity with RESULT_OK, while the broken-PDF path
        // in PdfFromOtherAppTest ends with RESULT_CANCELED.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The numeric field's keypad: keys 1 2 , 5 and OK keep the comma in the shown and stored value. */
    @Test
    public void theNumericKeypadKeepsTheComma() throws Exception {
        NewProcess.startApp(null);
        File pdf = TestPdfs.formPdf(RuntimeEnvironment.getApplication().getCacheDir(), "amount.pdf", 2);
        PdfDocumentFragment fragment = PdfPagingZoomJobTest.open(pdf);
        assertTrue(PdfPagingZoomJobTest.waitFor(() -> PdfPagingZoomJobTest.renderedPage(fragment, 1) != null));
        PdfPageFragment page = PdfPagingZoomJobTest.renderedPage(fragment, 1);
        FormElementId amount = PdfScreen.field(fragment, "amount_ps_signed_decimal");
        PdfScreen.tap(page, amount);
        PdfPageFragment.NumericDialog dialog = null;
        // The tap opens the keypad as a child of the page fragment, found here by type; if there
        // were several, the last one would be kept.
        for (androidx.fragment.app.Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof PdfPageFragment.NumericDialog) dialog = (PdfPageFragment.NumericDialog) f;
        }
        assertNotNull("no keypad", dialog);
        android.view.View keypad = dialog.getDialog().getWindow().getDecorView();
        // Keys are clicked in order 1, 2, comma, 5, and the edit text must read "12,5" with a
        // comma, not a dot.
        for (int key : new int[] {R.id.num1Button, R.id.num2Button, R.id.numCommaButton, R.id.num5Button}) {
            keypad.findViewById(key).performClick();
        }
        assertEquals("12,5", dialog.numericEditText.getText().toString());
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12,5", fragment.getViewModel().getFieldValue(amount));
    }

    /** The overlay's colour near the right end of the field (clear of the typed text). */
    private static int fieldTint(PdfPageFragment page, FormElementId id) {
        PdfOverlayView overlay = page.pdfOverlayView;
        // The overlay is drawn into a fresh bitmap of its own size rather than read from its
        // bitmap field, so the sample includes everything the view draws, tint included.
        Bitmap shot = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(shot));
        // screenRects holds each drawn field's rectangle in view pixels; a field with no entry
        // fails the assertion.
        RectF r = overlay.screenRects.get(id);
        assertNotNull("field not drawn", r);
        // The sample point is 3 pixels inside the right edge at mid-height, away from short text
        // such as "Jan".
        return shot.getPixel((int) (r.right - 3), (int) r.centerY());
    }

    /**
     * Searches depth first and returns the first EditText found, or null if the tree holds none.
     */
    private static EditText findEditText(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
