/*
 * Checks adding photos on new pages when the gateway's per-organization settings switch it on. It
 * writes a settings file for ORG1 under a temporary server root, starts the gateway through
 * OnlineSignInJobTest.startServer, signs in online and fakes a camera. It then opens a two-page
 * form, picks add photo twice, and answers the camera each time with a one-colour photo. After
 * each photo it waits for the push-button image count to rise, expects one extra pager page, saves
 * with Done, and checks the new last page's A4 media box and its two image sizes.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;

import app.ui.PdfPageFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import standin.GatewayServer;

/**
 * J8: where the organization allows adding photos, "add photo" puts each camera photo into a new push-button
 * field, four to a new A4 page at the end; Done saves the PDF with the new page and the photos drawn in.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfPhotoPagesJobTest {

    /**
     * TemporaryFolder removes the server root after each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private GatewayServer server;

    /**
     * The server is closed after each test, also after a failure; the null check covers a failure
     * before it was started.
     */
    @After
    public void stop() {
        if (server != null) server.close();
    }

    @Test
    public void addPhotoPutsPhotosOnANewA4Page() throws Exception {
        // The organization lets its users add photos (the gateway's settings for the mobile app).
        File root = folder.newFolder("server");
        // The settings file lives in a directory named after the organization; that directory must
        // exist first, or the write fails.
        new File(root, "ORG1").mkdirs();
        Files.write(new File(root, "ORG1/settings.properties").toPath(),
                "addingPhotosEnabled=true\n".getBytes(StandardCharsets.UTF_8));
        // The gateway serves the root written above, so the setting is in place before signing in.
        server = OnlineSignInJobTest.startServer(root);
        OnlineSignInJobTest.signInOnline();
        PdfPhotoJobTest.cameraOnDevice();

        File pdf = TestPdfs.formPdf(RuntimeEnvironment.getApplication().getCacheDir(), "photos.pdf", 2);
        PdfDocumentFragment fragment = PdfPagingZoomJobTest.open(pdf);
        Activity activity = fragment.requireActivity();
        assertTrue(PdfPagingZoomJobTest.waitFor(() -> PdfPagingZoomJobTest.renderedPage(fragment, 1) != null));
        PdfPageFragment page = PdfPagingZoomJobTest.renderedPage(fragment, 1);

        PdfScreen.clickMenu(activity, R.id.action_add_photo);
        PdfPhotoJobTest.takePhoto(activity, Color.BLUE);
        // The wait is on the count of images held by the view model: 1 after the first photo, 2
        // after the second.
        assertTrue("no photo", PdfPagingZoomJobTest.waitFor(() -> fragment.getViewModel().getPushButtonImages().size() == 1));
        PdfScreen.clickMenu(activity, R.id.action_add_photo);
        PdfPhotoJobTest.takePhoto(activity, Color.GREEN);
        assertTrue("no photos", PdfPagingZoomJobTest.waitFor(() -> fragment.getViewModel().getPushButtonImages().size() == 2));
        // Both photos share one new page, so the pager grows from 2 to 3 items.
        assertEquals(3, fragment.pagerAdapter.getItemCount());

        // Page 1's fragment is passed because done types into the required field on it.
        File saved = PdfPhotoJobTest.done(fragment, page);
        try (PDDocument doc = Loader.loadPDF(saved)) {
            assertEquals(3, doc.getNumberOfPages());
            PDPage added = doc.getPage(2);
            // A4 in points is 595.27563 by 841.8898; half a point of slack absorbs float rounding.
            assertEquals(595.27563f, added.getMediaBox().getWidth(), 0.5f);
            assertEquals(841.8898f, added.getMediaBox().getHeight(), 0.5f);
            // Two 400x300 photos in 243.6 point square fields: scaled by 243.6 * 4 / 400.
            assertEquals(Arrays.asList("975x731", "975x731"), PdfPhotoJobTest.imageSizes(added));
        }
    }
}
