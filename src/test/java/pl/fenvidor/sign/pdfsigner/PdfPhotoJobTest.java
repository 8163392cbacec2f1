package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.ui.PdfPageFragment;
import form.field.FormElementId;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;

/** J7 (documents J17): a photo taken with the camera goes into a push-button field; Done saves the PDF with it drawn in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfPhotoJobTest {

    /** The device has a camera app and the user has allowed the app to use the camera. */
    static void cameraOnDevice() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("org.example.camera", "org.example.camera.CaptureActivity");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(camera, filter);
    }

    /** Plays the camera app: writes a photo of one colour where the app asked, and returns RESULT_OK. */
    static void takePhoto(Activity activity, int color) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("camera not started", started);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        // The URI's file under the FileProvider's "pictures" root (files/pictures/); the host's stream over a
        // content URI needs module access the JVM here does not give.
        assertEquals("pl.fenvidor.sign.pdfsigner.fileprovider", output.getAuthority());
        assertEquals("pictures", output.getPathSegments().get(0));
        File file = new File(new File(activity.getFilesDir(), "pictures"), output.getLastPathSegment());
        try (OutputStream out = new java.io.FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the required field and taps Done; returns the saved PDF once the screen has handed it back. */
    static File done(PdfDocumentFragment fragment, PdfPageFragment page) throws Exception {
        Activity activity = fragment.requireActivity();
        PdfScreen.type(page, PdfScreen.field(fragment, "name_required"), "Jan");
        PdfScreen.clickMenu(activity, R.id.action_done);
        assertTrue("not saved", PdfPagingZoomJobTest.waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return fragment.getViewModel().documentManager.cacheFile;
    }

    /**
     * The sizes of the images drawn on the page. (The host's bitmaps here carry sizes, not pixels, through
     * decoding a file, so the photo is told by its size: the app scales it to four times its field.)
     */
    static List<String> imageSizes(PDPage page) throws Exception {
        List<String> sizes = new ArrayList<>();
        for (COSName name : page.getResources().getXObjectNames()) {
            PDXObject x = page.getResources().getXObject(name);
            if (x instanceof PDImageXObject) sizes.add(((PDImageXObject) x).getWidth() + "x" + ((PDImageXObject) x).getHeight());
        }
        return sizes;
    }

    @Test
    public void photoGoesIntoPushButtonField() throws Exception {
        NewProcess.startApp(null);
        cameraOnDevice();
        File pdf = TestPdfs.formPdf(RuntimeEnvironment.getApplication().getCacheDir(), "photo.pdf", 2);
        PdfDocumentFragment fragment = PdfPagingZoomJobTest.open(pdf);
        Activity activity = fragment.requireActivity();
        assertTrue(PdfPagingZoomJobTest.waitFor(() -> PdfPagingZoomJobTest.renderedPage(fragment, 1) != null));
        PdfPageFragment page = PdfPagingZoomJobTest.renderedPage(fragment, 1);
        FormElementId photo = PdfScreen.field(fragment, "photo");

        // Tap the push button, confirm "take photo", the camera app answers.
        PdfScreen.tap(page, photo);
        DialogFragment dialog = null;
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof PdfPageFragment.PhotoDialog) dialog = (DialogFragment) f;
        }
        assertNotNull("no photo dialog", dialog);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        takePhoto(activity, Color.RED);
        assertTrue("photo not in the field",
                PdfPagingZoomJobTest.waitFor(() -> fragment.getViewModel().getPushButtonImages().containsKey(photo)));
        File pictures = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pictures");
        assertEquals("camera file kept", 0, pictures.list().length);

        File saved = done(fragment, page);
        try (PDDocument doc = Loader.loadPDF(saved)) {
            assertEquals(2, doc.getNumberOfPages());
            // A 400x300 photo in a 150x100 point field: scaled by 100 * 4 / 300.
            assertEquals(Arrays.asList("533x400"), imageSizes(doc.getPage(0)));
            PDField field = doc.getDocumentCatalog().getAcroForm().getField("photo");
            assertTrue("push button still shown", field.getWidgets().get(0).isHidden());
        }
    }
}
