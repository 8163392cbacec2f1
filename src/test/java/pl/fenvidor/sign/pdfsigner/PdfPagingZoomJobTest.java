/*
 * Tests paging and pinch-zoom on the document screen and supplies helpers the other job tests
 * call: waitFor polls a condition while pumping the main looper, open launches PdfDocumentActivity
 * on a file and returns its loaded PdfDocumentFragment, and renderedPage finds a page fragment
 * once its overlay holds a bitmap. The test opens a three-page form, swipes up with synthesized
 * finger events until the pager shows page 2, and checks that page's bitmap size. It then spreads
 * two fingers on the overlay and expects the image matrix scale to grow by more than half. Native
 * graphics mode makes bitmaps and matrices real rather than empty shadows.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.PdfPageFragment;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.widget.PdfOverlayView;

/** J3/J4: the user swipes up to page 2 (rendered by the engine) and pinches it to zoom. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfPagingZoomJobTest {

    /**
     * Polls until done is true or ten seconds pass, idling the main looper each round so posted
     * work runs and sleeping 50 ms so background threads can progress. A final idle and check
     * after the loop lets a condition that turns true at the deadline still count; the result is
     * returned, not asserted, so callers pick the failure message.
     */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Another app hands the PDF over; returns the document screen once the engine has loaded it. */
    static PdfDocumentFragment open(File pdf) throws InterruptedException {
        // open calls NewProcess.start() itself, after the tests have already called
        // NewProcess.startApp(null).
        NewProcess.start();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf))
                .setClassName(RuntimeEnvironment.getApplication(), PdfDocumentActivity.class.getName());
        PdfDocumentActivity activity = Robolectric.buildActivity(PdfDocumentActivity.class, intent).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        PdfDocumentFragment fragment = (PdfDocumentFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Only the load flag is awaited; callers wait separately for a page render through
        // renderedPage.
        assertTrue("not loaded", waitFor(() -> Boolean.TRUE.equals(fragment.getViewModel().isLoaded().getValue())));
        return fragment;
    }

    /** The page fragment for a page once its view shows a rendered bitmap, or null. */
    static PdfPageFragment renderedPage(PdfDocumentFragment fragment, int page) {
        // A fragment counts only when its page number matches, its view exists and its overlay
        // holds a bitmap, so one created but not yet rendered yields null and waitFor keeps
        // polling. Page numbers are 1-based: renderedPage(fragment, 2) is pager item 1. Comparing
        // through Integer.valueOf(page).equals gives false rather than an exception if pageNumber
        // is null.
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f instanceof PdfPageFragment && Integer.valueOf(page).equals(((PdfPageFragment) f).pageNumber)
                    && f.getView() != null && ((PdfPageFragment) f).pdfOverlayView.bitmap != null) {
                return (PdfPageFragment) f;
            }
        }
        return null;
    }

    /**
     * Builds a touch event with one finger per row of points, pointer ids 0..n-1 in row order,
     * pressure and size 1; down is the gesture's start time and the event time is the current
     * uptime. For example {{x, y}} gives a one-pointer event at (x, y), and two rows give a
     * two-finger event.
     */
    private static MotionEvent event(long down, int action, float[][] points) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        // The trailing arguments leave meta state, button state, device, edge flags, source and
        // flags at zero, with x and y precision 1.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, points.length, props, coords,
                0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void swipesToPageTwoAndPinchesToZoom() throws Exception {
        NewProcess.startApp(null);
        File pdf = TestPdfs.formPdf(RuntimeEnvironment.getApplication().getCacheDir(), "pages.pdf", 3);
        PdfDocumentFragment fragment = open(pdf);
        // Three generated pages mean three adapter items.
        assertEquals(3, fragment.pagerAdapter.getItemCount());

        // J3: a finger swipes up over page 1 (the pages stand one above the other); page 2 shows, rendered.
        assertTrue(waitFor(() -> renderedPage(fragment, 1) != null));
        // The swipe runs down the pager's horizontal centre; every y below is a fraction of the
        // pager height h.
        float x = fragment.pager.getWidth() / 2f, h = fragment.pager.getHeight();
        long start = SystemClock.uptimeMillis();
        fragment.pager.dispatchTouchEvent(event(start, MotionEvent.ACTION_DOWN, new float[][] {{x, h * 0.9f}}));
        // Ten moves each lift the finger by 8% of h, 10 ms apart, from 0.9h: step 10 gives 0.9 -
        // 0.8 = 0.1h, the same point as ACTION_UP. The sleeps make the event times advance, so the
        // pager sees a timed movement rather than a jump.
        for (int step = 1; step <= 10; step++) {
            SystemClock.sleep(10);
            fragment.pager.dispatchTouchEvent(event(start, MotionEvent.ACTION_MOVE, new float[][] {{x, h * (0.9f - 0.08f * step)}}));
        }
        fragment.pager.dispatchTouchEvent(event(start, MotionEvent.ACTION_UP, new float[][] {{x, h * 0.1f}}));
        // getCurrentItem is zero-based, so item 1 is page 2.
        assertTrue("pager stays on " + fragment.pager.getCurrentItem(), waitFor(() -> fragment.pager.getCurrentItem() == 1));
        assertTrue("page 2 not rendered", waitFor(() -> renderedPage(fragment, 2) != null));
        PdfPageFragment page = renderedPage(fragment, 2);
        // 150 DPI of an A4 page (595 x 842 points).
        assertEquals(Math.round(595.27563 * 150 / 72), page.pdfOverlayView.bitmap.getWidth(), 1);
        // Expected size is points scaled by 150/72: 595.27563 * 150 / 72 ≈ 1240.2 gives 1240 wide,
        // and 841.8898 * 150 / 72 ≈ 1753.9 gives 1754 high, each with one pixel of slack for
        // rounding.
        assertEquals(Math.round(841.8898 * 150 / 72), page.pdfOverlayView.bitmap.getHeight(), 1);

        // J4: two fingers move apart on the page.
        PdfOverlayView overlay = page.pdfOverlayView;
        // A laid-out overlay is needed; with zero size every finger position below would fall on
        // the origin.
        assertTrue(overlay.getWidth() > 0);
        float cx = overlay.getWidth() / 2f, cy = overlay.getHeight() / 2f;
        // The fingers start 20% of the width and height either side of the centre and end 45%
        // away, so their spread grows from 0.4 to 0.9 of the overlay's diagonal, a factor of 2.25.
        float dx0 = overlay.getWidth() * 0.2f, dy0 = overlay.getHeight() * 0.2f;
        float dx1 = overlay.getWidth() * 0.45f, dy1 = overlay.getHeight() * 0.45f;
        long down = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, new float[][] {{cx - dx0, cy - dy0}}));
        // The baseline is copied after the first finger lands but before the second, so no scaling
        // is in it yet; a copy keeps it fixed even if the returned matrix is later changed in
        // place.
        Matrix base = new Matrix(overlay.getImageMatrix());
        // POINTER_DOWN with 1 in the pointer-index bits tells the view that the pointer at index 1
        // has joined the gesture.
        overlay.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[][] {{cx - dx0, cy - dy0}, {cx + dx0, cy + dy0}}));
        // The spread moves linearly: at step 5 each finger is dx0 + (dx1 - dx0) / 2, that is 0.325
        // of the width, from the centre.
        for (int step = 1; step <= 10; step++) {
            SystemClock.sleep(10);
            float dx = dx0 + (dx1 - dx0) * step / 10, dy = dy0 + (dy1 - dy0) * step / 10;
            overlay.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, new float[][] {{cx - dx, cy - dy}, {cx + dx, cy + dy}}));
        }
        // The second finger lifts first, then the first finger ends the gesture with ACTION_UP.
        overlay.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[][] {{cx - dx1, cy - dy1}, {cx + dx1, cy + dy1}}));
        overlay.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, new float[][] {{cx - dx1, cy - dy1}}));
        shadowOf(Looper.getMainLooper()).idle();

        // The fingers spread 2.25 times, but only a scale above 1.5 times the baseline MSCALE_X is
        // demanded, leaving margin under the full factor.
        float[] before = new float[9], after = new float[9];
        base.getValues(before);
        overlay.getImageMatrix().getValues(after);
        assertTrue("image not zoomed: " + before[Matrix.MSCALE_X] + " -> " + after[Matrix.MSCALE_X],
                after[Matrix.MSCALE_X] > before[Matrix.MSCALE_X] * 1.5f);
        // The overlay must still be shown after the zoom.
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }
}
