/*
 * Checks that a pencil stroke drawn on page 1 ends up inside the saved PDF. It opens a two-page
 * form through PdfPagingZoomJobTest.open, fills the required field, and turns on drawing from the
 * options menu. It then feeds a zigzag stroke to the PaintView, taps the finish tool and waits for
 * a new page bitmap, and taps Done, waiting until the activity finishes with RESULT_OK. The saved
 * cache file is loaded with PDFBox, and page 1's image XObjects are scanned for opaque black
 * pixels.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.ui.PdfPageFragment;

import java.awt.image.BufferedImage;
import java.io.File;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.widget.PaintView;

/** J11: the user draws on page 1 with the pencil, finishes, and the saved PDF carries the drawing on that page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfPaintJobTest {

    @Test
    public void drawingIsStampedIntoThePage() throws Exception {
        NewProcess.startApp(null);
        File pdf = TestPdfs.formPdf(RuntimeEnvironment.getApplication().getCacheDir(), "paint.pdf", 2);
        PdfDocumentFragment fragment = PdfPagingZoomJobTest.open(pdf);
        Activity activity = fragment.requireActivity();
        assertTrue(PdfPagingZoomJobTest.waitFor(() -> PdfPagingZoomJobTest.renderedPage(fragment, 1) != null));
        PdfPageFragment page = PdfPagingZoomJobTest.renderedPage(fragment, 1);
        PdfScreen.type(page, PdfScreen.field(fragment, "name_required"), "Jan");

        // After the draw item the page's painter view and tool strip must both be visible.
        PdfScreen.clickMenu(activity, R.id.action_draw);
        PaintView paint = page.painterView;
        assertEquals(View.VISIBLE, paint.getVisibility());
        assertEquals(View.VISIBLE, page.toolStripLayout.getVisibility());
        // The tools are laid out where the user sees and taps them.
        assertTrue("tools not laid out", PdfPagingZoomJobTest.waitFor(() -> page.layout.findViewById(R.id.pencilImageView).getWidth() > 0));

        // A stroke across the middle of the page.
        float y = paint.getHeight() * 0.6f;
        long down = SystemClock.uptimeMillis();
        // The stroke starts at 20% of the width and 60% of the height; 20 moves, 10 ms apart, each
        // advance 3% of the width and alternate 4 pixels down and back (i % 2), reaching 0.2 + 0.6
        // = 80% at i = 20, where ACTION_UP lands 300 ms after the down.
        paint.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, paint.getWidth() * 0.2f, y, 0));
        for (int i = 1; i <= 20; i++) {
            paint.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE,
                    paint.getWidth() * (0.2f + 0.03f * i), y + (i % 2) * 4, 0));
        }
        paint.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, paint.getWidth() * 0.8f, y, 0));
        // The stroke must have set the painter's drawing flag before finishing.
        assertTrue(paint.drawing);

        // Finish: the drawing goes into the page and the page is rendered again.
        android.graphics.Bitmap before = page.pdfOverlayView.bitmap;
        // Finishing must hide the painter; the page counts as rendered again once the overlay's
        // bitmap is a different object from the one held before, compared by identity, not
        // content.
        page.layout.findViewById(R.id.finishImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, paint.getVisibility());
        assertTrue("page not rendered again", PdfPagingZoomJobTest.waitFor(() -> page.pdfOverlayView.bitmap != before));

        // Done saves the document (no signature drawn, so the in-memory PDF is written as it is).
        PdfScreen.clickMenu(activity, R.id.action_done);
        // The cache file is read as soon as Done is selected, but it is loaded only after the
        // activity finishes, which is when saving is complete.
        File saved = fragment.getViewModel().documentManager.cacheFile;
        assertTrue("not saved", PdfPagingZoomJobTest.waitFor(() -> activity.isFinishing()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        try (PDDocument doc = Loader.loadPDF(saved)) {
            PDPage first = doc.getPage(0);
            BufferedImage drawing = null;
            // Each image XObject on page 1 is decoded; if there are several, only the last one is
            // kept for counting.
            for (COSName name : first.getResources().getXObjectNames()) {
                PDXObject x = first.getResources().getXObject(name);
                if (x instanceof PDImageXObject) drawing = ((PDImageXObject) x).getImage();
            }
            assertNotNull("no image on page 1", drawing);
            int inked = 0;
            for (int yy = 0; yy < drawing.getHeight(); yy++) {
                for (int xx = 0; xx < drawing.getWidth(); xx++) {
                    int argb = drawing.getRGB(xx, yy);
                    // A pixel counts as ink when alpha is above 200 and RGB is exactly black:
                    // 0xFF000000 counts, while 0x80000000 and 0xFF010101 do not. More than 50 such
                    // pixels are demanded.
                    if ((argb >>> 24) > 200 && (argb & 0xFFFFFF) == 0) inked++;
                }
            }
            assertTrue("stroke not in the image: " + inked, inked > 50);
            // Stamping the drawing must not change the page count.
            assertEquals(2, doc.getNumberOfPages());
        }
    }
}
