/*
 * Acts on the PDF screen as a user would, for the job tests. menuItem rebuilds the options menu
 * into a RoboMenu through the activity's own create and prepare callbacks, and clickMenu selects
 * an item only after checking it is visible and enabled. field maps a form field name to its
 * FormElementId through the view model's formFields; tap finds the field's on-screen rectangle by
 * drawing the overlay, then sends a down and an up at its centre. type taps a field, finds the
 * text dialog's EditText and commits a value with IME Done; clickMenu, tap and type each end by
 * idling the main looper.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.ui.PdfPageFragment;
import form.field.FieldDescription;
import form.field.FormElementId;

import java.util.Map;

import org.robolectric.fakes.RoboMenu;

import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.widget.PdfOverlayView;

/** What a user does on the PDF screen: menu items, taps on fields, typing into the text dialog. */
final class PdfScreen {

    private PdfScreen() {
    }

    /** The options menu as the activity builds and prepares it (the fragment's items included). */
    static MenuItem menuItem(Activity activity, int id) {
        // A fresh menu is built on each call, so items reflect the current state; preparing it
        // applies the visible and enabled flags that clickMenu checks.
        Menu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        // findItem returns null for an absent id, which clickMenu turns into a failed assertion.
        return menu.findItem(id);
    }

    /** Taps a visible, enabled menu item. */
    static void clickMenu(Activity activity, int id) {
        MenuItem item = menuItem(activity, id);
        assertNotNull(item);
        assertTrue(item.getTitle() + " hidden", item.isVisible());
        assertTrue(item.getTitle() + " disabled", item.isEnabled());
        // Selection goes through the activity's panel callback, the same route a real tap takes,
        // so fragment menu handlers see it too.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static FormElementId field(PdfDocumentFragment fragment, String name) {
        // The first entry whose fieldName matches wins, so with repeated names the map's iteration
        // order decides; a missing name fails with the list of known fields.
        for (Map.Entry<FormElementId, FieldDescription> e : fragment.getViewModel().formFields.entrySet()) {
            if (name.equals(e.getValue().fieldName)) return e.getKey();
        }
        throw new AssertionError("no field " + name + " in " + fragment.getViewModel().formFields.values());
    }

    /** Taps the middle of a field where the overlay drew it. */
    static void tap(PdfPageFragment page, FormElementId id) throws InterruptedException {
        PdfOverlayView overlay = page.pdfOverlayView;
        // Each poll invalidates the overlay and draws it into a throwaway bitmap so screenRects
        // can pick up the field; Math.max keeps the bitmap at least 1x1, since createBitmap
        // rejects a zero size from an unlaid-out view.
        assertTrue("field " + id + " not drawn", PdfPagingZoomJobTest.waitFor(() -> {
            overlay.invalidate();
            overlay.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                    Math.max(1, overlay.getWidth()), Math.max(1, overlay.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
            return overlay.screenRects.containsKey(id);
        }));
        RectF r = overlay.screenRects.get(id);
        long down = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a short tap, not a drag or long press.
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a text field on the page, types the value into the dialog and confirms with IME Done. */
    static void type(PdfPageFragment page, FormElementId id, String value) throws InterruptedException {
        tap(page, id);
        DialogFragment dialog = null;
        // The text dialog is a child of the page fragment; if several matched, the last one would
        // be used.
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof PdfPageFragment.TextFieldDialog) dialog = (DialogFragment) f;
        }
        assertNotNull("no text dialog", dialog);
        EditText edit = editText(dialog.getDialog().getWindow().getDecorView());
        assertNotNull(edit);
        edit.setText(value);
        // The value is confirmed through the editor action, as the keyboard's Done key would, not
        // through a dialog button.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree
     * holds none.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
