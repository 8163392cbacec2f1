/*
 * Opens PDFs the way another app would, with an ACTION_VIEW intent, and checks both outcomes of
 * loading. A valid two-page form must resolve to PdfDocumentActivity through the manifest, load
 * within ten seconds and expose its fields with their type codes, required flag and page. A file
 * holding only a header line must bring up the load-error dialog, whose OK finishes the activity
 * as RESULT_CANCELED. Both tests idle the main looper by hand so that posted work runs before each
 * check.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import form.field.FieldDescription;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel;

/** J1/J2: another app opens a PDF with PdfDocumentActivity; the app loads it into its engine. */
@RunWith(RobolectricTestRunner.class)
public class PdfFromOtherAppTest {

    @Test
    public void opensAPdfHandedOverByAnotherApp() throws Exception {
        NewProcess.startApp(null);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File pdf = TestPdfs.formPdf(dir, "shared.pdf", 2);
        // setDataAndType sets both values in one call, whereas setType alone would clear the data;
        // resolution then matches the "application/pdf" type.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf");
        // The other app's VIEW intent reaches the PDF screen through the manifest's filter.
        intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        assertEquals(PdfDocumentActivity.class.getName(), intent.getComponent().getClassName());

        // setup() creates, starts and resumes the activity; the looper is idled before
        // getPrimaryNavigationFragment so the nav host's PdfDocumentFragment is in place.
        PdfDocumentActivity activity = Robolectric.buildActivity(PdfDocumentActivity.class, intent).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        PdfDocumentFragment fragment = (PdfDocumentFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        PdfDocumentViewModel viewModel = fragment.getViewModel();

        // The wait is capped at 10 000 ms, and each round idles the looper and sleeps 50 ms; on
        // timeout, the assertEquals below fails instead of the test hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!Boolean.TRUE.equals(viewModel.isLoaded().getValue()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A final idle delivers anything posted just as the loop ended.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, viewModel.isLoaded().getValue());
        assertEquals(2, viewModel.formEngine.pageCount);
        // Unnamed fields are skipped, and for duplicate names the last one in iteration order is
        // kept.
        Map<String, FieldDescription> byName = new HashMap<>();
        for (FieldDescription field : viewModel.formFields.values()) {
            if (field.fieldName != null) byName.put(field.fieldName, field);
        }
        assertTrue(byName.keySet().toString(), byName.keySet().containsAll(
                java.util.Arrays.asList("name_required", "date_ps_date", "agree", "choice", "sign1")));
        // Type codes: 1 for both name_required and date_ps_date, 3 for agree, 4 for choice and 6
        // for sign1, which lies on page 2 of the two-page form.
        assertEquals(1, (int) byName.get("name_required").fieldTypeFoxitCode);
        assertEquals(Boolean.TRUE, byName.get("name_required").fieldRequired);
        assertEquals(1, (int) byName.get("date_ps_date").fieldTypeFoxitCode);
        assertEquals(3, (int) byName.get("agree").fieldTypeFoxitCode);
        assertEquals(4, (int) byName.get("choice").fieldTypeFoxitCode);
        assertEquals(6, (int) byName.get("sign1").fieldTypeFoxitCode);
        assertEquals(2, byName.get("sign1").pageNumber);
    }

    @Test
    public void aBrokenPdfShowsThatItCouldNotBeOpenedAndOkCloses() throws Exception {
        NewProcess.startApp(null);
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.pdf");
        // The file has a header line and no objects, so loading must fail.
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4 no objects".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        // setClassName targets the activity directly, so this test does not depend on intent
        // resolution.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf))
                .setClassName(RuntimeEnvironment.getApplication(), PdfDocumentActivity.class.getName());
        PdfDocumentActivity activity = Robolectric.buildActivity(PdfDocumentActivity.class, intent).setup().get();

        // The test polls until a dialog exists; android.R.id.message is the alert's message view.
        assertTrue(OfflineSignInJobTest.await(() -> ShadowDialog.getLatestDialog() != null));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_on_load_message), message.getText().toString());
        // OK closes the PDF screen, here the whole activity, which hands nothing back.
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK finishes the whole activity, and the result code stays RESULT_CANCELED.
        assertTrue("the empty PDF screen stays", activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
