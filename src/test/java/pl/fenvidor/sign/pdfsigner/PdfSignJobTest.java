package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.signature.SignaturePad;
import app.ui.PdfPageFragment;
import form.field.FieldDescription;
import form.field.FormElementId;

import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.apache.pdfbox.pdmodel.interactive.form.PDSignatureField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel;

/**
 * J10/J12/J13: in a PDF handed over by another app the user taps the signature field sign1, draws a
 * signature with a stylus, confirms, taps Done; the app signs the PDF (CMS in passthrough mode) and
 * hands the signed file back to the calling app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfSignJobTest {

    private PdfDocumentActivity activity;
    private PdfDocumentFragment fragment;
    private PdfDocumentViewModel vm;

    /**
     * FileProvider keeps the path roots it read first in a static cache. Robolectric gives every test
     * a new app data directory in the same class loader, so the cache starts empty, as in a new app
     * process.
     */
    @Before
    public void freshFileProviderCache() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        return waitFor(done, 20_000);
    }

    static boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** The form PDF another app hands over; its required text field is already filled in. */
    private static File handedOverPdf(String name, boolean inFlightSignature) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File pdf = new File(dir, name);
        try (PDDocument doc = Loader.loadPDF(TestPdfs.formPdf(dir, "form-" + name, 2))) {
            ((PDTextField) doc.getDocumentCatalog().getAcroForm().getField("name_required")).setValue("Jan Kowalski");
            if (inFlightSignature) doc.getDocumentInformation().setCustomMetadataValue("X-Paperless-In-Flight-Signature", "true");
            doc.save(pdf);
        }
        return pdf;
    }

    private void open(File pdf) throws Exception {
        NewProcess.startApp(null);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf))
                .setClassName(RuntimeEnvironment.getApplication(), PdfDocumentActivity.class.getName());
        activity = Robolectric.buildActivity(PdfDocumentActivity.class, intent).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (PdfDocumentFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        vm = fragment.getViewModel();
        assertTrue("not loaded", waitFor(() -> Boolean.TRUE.equals(vm.isLoaded().getValue())));
    }

    static FormElementId fieldId(PdfDocumentViewModel vm, String name) {
        for (Map.Entry<FormElementId, FieldDescription> e : vm.formFields.entrySet()) {
            if (name.equals(e.getValue().fieldName)) return e.getKey();
        }
        throw new AssertionError("no field " + name + " in " + vm.formFields.values());
    }

    /** The user swipes to a page; returns its fragment once the page is rendered and drawn on screen. */
    static PdfPageFragment showPage(PdfDocumentFragment fragment, int pageNumber) throws Exception {
        fragment.pager.setCurrentItem(pageNumber - 1, false);
        PdfPageFragment[] page = new PdfPageFragment[1];
        assertTrue("page " + pageNumber + " not rendered", waitFor(() -> {
            for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
                if (f instanceof PdfPageFragment && Integer.valueOf(pageNumber).equals(((PdfPageFragment) f).pageNumber)
                        && f.getView() != null && ((PdfPageFragment) f).pdfOverlayView.bitmap != null
                        && ((PdfPageFragment) f).pdfOverlayView.getWidth() > 0) {
                    page[0] = (PdfPageFragment) f;
                    return true;
                }
            }
            return false;
        }));
        drawScreen(page[0]);
        return page[0];
    }

    /** One frame of the page as the display draws it (the overlay maps its fields while drawing). */
    private static Bitmap drawScreen(PdfPageFragment page) {
        View v = page.pdfOverlayView;
        Bitmap frame = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(frame));
        return frame;
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private static MotionEvent stylus(long downTime, long time, int action, float x, float y) {
        MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
        p.id = 0;
        p.toolType = MotionEvent.TOOL_TYPE_STYLUS;
        MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
        c.x = x;
        c.y = y;
        c.pressure = 0.6f;
        c.size = 1f;
        return MotionEvent.obtain(downTime, time, action, 1, new MotionEvent.PointerProperties[]{p},
                new MotionEvent.PointerCoords[]{c}, 0, 0, 1f, 1f, 0, 0, android.view.InputDevice.SOURCE_STYLUS, 0);
    }

    /** Taps a signature field and draws a zigzag with the stylus in the signature dialog; returns the dialog. */
    static PdfPageFragment.SignatureDialog drawSignature(PdfDocumentFragment fragment, FormElementId sign1) throws Exception {
        PdfDocumentViewModel vm = fragment.getViewModel();
        PdfPageFragment page = showPage(fragment, vm.formFields.get(sign1).pageNumber);
        RectF onScreen = new RectF();
        page.pdfOverlayView.getPdfToViewMatrix().mapRect(onScreen, vm.formFields.get(sign1).rect);
        tap(page.pdfOverlayView, onScreen.centerX(), onScreen.centerY());
        shadowOf(Looper.getMainLooper()).idle();
        PdfPageFragment.SignatureDialog dialog = null;
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof PdfPageFragment.SignatureDialog) dialog = (PdfPageFragment.SignatureDialog) f;
        }
        assertNotNull("tapping the field at " + onScreen + " opened no signature dialog", dialog);
        View pad = dialog.signView;
        float w = Math.max(pad.getWidth(), 200), h = Math.max(pad.getHeight(), 100);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(stylus(t, t, MotionEvent.ACTION_DOWN, w * 0.1f, h * 0.5f));
        for (int i = 1; i <= 8; i++) {
            pad.dispatchTouchEvent(stylus(t, t + 15L * i, MotionEvent.ACTION_MOVE, w * (0.1f + 0.1f * i), h * (i % 2 == 0 ? 0.3f : 0.7f)));
        }
        pad.dispatchTouchEvent(stylus(t, t + 150, MotionEvent.ACTION_UP, w * 0.9f, h * 0.5f));
        return dialog;
    }

    /** Taps Done; returns the signed PDF the app hands back to the calling app (J13). */
    private byte[] tapDoneAndReadResult() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_done);
        // Signing waits for the 4096-bit RSA keys the app generates in the background.
        assertTrue("the activity did not finish", waitFor(() -> activity.isFinishing(), 180_000));

        // J13: the signed file goes back to the calling app as a readable content URI.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertNotNull(result);
        Uri uri = result.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("pl.fenvidor.sign.pdfsigner.fileprovider", uri.getAuthority());
        assertTrue((result.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Read as the calling app reads it. The stream is left open: closing a ParcelFileDescriptor
        // under the JDK 17 host needs java.io opened to Robolectric.
        InputStream in = activity.getContentResolver().openInputStream(uri);
        return in.readAllBytes();
    }

    /**
     * Checks a signature's byte range (from the file start, around the hex /Contents) and that its
     * CMS verifies with BouncyCastle and encapsulates the SHA-1 of the range; returns the signer's
     * certificate.
     */
    static X509CertificateHolder verifiedSigner(byte[] signed, PDSignature sig) throws Exception {
        int[] br = sig.getByteRange();
        assertEquals(0, br[0]);
        assertEquals('<', signed[br[1]]);
        assertEquals('>', signed[br[2] - 1]);
        byte[] cms = sig.getContents(signed);
        byte[] covered = new byte[br[1] + br[3]];
        System.arraycopy(signed, br[0], covered, 0, br[1]);
        System.arraycopy(signed, br[2], covered, br[1], br[3]);
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(covered);

        CMSSignedData data = new CMSSignedData(cms);
        SignerInformation signer = data.getSignerInfos().getSigners().iterator().next();
        X509CertificateHolder cert = (X509CertificateHolder) data.getCertificates().getMatches(signer.getSID()).iterator().next();
        assertTrue("CMS signature does not verify", signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert)));
        // The encapsulated content is the SHA-1 digest of the byte range (adbe.pkcs7.sha1).
        byte[] content = (byte[]) data.getSignedContent().getContent();
        assertTrue("CMS content is not the SHA-1 of the byte range", Arrays.equals(sha1, content));
        return cert;
    }

    @Test
    public void drawsHandwrittenSignatureIntoSignatureField() throws Exception {
        open(handedOverPdf("draw.pdf", false));
        FormElementId sign1 = fieldId(vm, "sign1");
        PdfPageFragment.SignatureDialog dialog = drawSignature(fragment, sign1);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SignaturePad pad = vm.getOverlayCache().get(sign1);
        assertNotNull("no signature pad kept for sign1", pad);
        assertEquals(SignaturePad.PointType.BEGIN, pad.points.get(0).pointType);
        assertEquals(SignaturePad.PointType.END, pad.points.get(pad.points.size() - 1).pointType);
        assertEquals(10, pad.points.size());
        assertEquals(0.6f, pad.points.get(3).pressure, 1e-6);
        assertEquals(pl.fenvidor.sign.pdfsigner.application.ui.widget.PdfOverlayView.FieldState.NOT_REQUIRED_FILLED, vm.getFieldState(sign1));
        assertTrue("Done not enabled", fragment.signEnabled);

        // The page shows the strokes in the field, in the signature colour (#0D47A1).
        PdfPageFragment page = showPage(fragment, 2);
        Bitmap frame = drawScreen(page);
        RectF r = new RectF();
        page.pdfOverlayView.getPdfToViewMatrix().mapRect(r, vm.formFields.get(sign1).rect);
        int ink = 0;
        for (int y = (int) Math.max(0, r.top); y < Math.min(frame.getHeight(), r.bottom); y++) {
            for (int x = (int) Math.max(0, r.left); x < Math.min(frame.getWidth(), r.right); x++) {
                int c = frame.getPixel(x, y);
                if (android.graphics.Color.red(c) < 60 && android.graphics.Color.blue(c) > 120) ink++;
            }
        }
        assertTrue("no strokes drawn in sign1 " + r, ink > 10);
    }

    @Test
    public void signsDigitallyAndReturnsTheSignedPdfToTheCallingApp() throws Exception {
        open(handedOverPdf("sign.pdf", false));
        FormElementId sign1 = fieldId(vm, "sign1");
        PdfPageFragment.SignatureDialog dialog = drawSignature(fragment, sign1);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("Done not enabled", fragment.signEnabled);

        byte[] signed = tapDoneAndReadResult();

        // J12: sign1 carries a signature whose byte range covers the whole file except /Contents.
        try (PDDocument doc = Loader.loadPDF(signed)) {
            PDSignatureField field = (PDSignatureField) doc.getDocumentCatalog().getAcroForm().getField("sign1");
            PDSignature sig = field.getSignature();
            assertNotNull("sign1 is not signed", sig);
            assertEquals("adbe.pkcs7.sha1", sig.getSubFilter());
            // The drawn signature is the field's appearance: an image in its normal appearance stream.
            assertTrue("no signature image in the field's appearance", field.getWidgets().get(0).getAppearance()
                    .getNormalAppearance().getAppearanceStream().getResources().getXObjectNames().iterator().hasNext());
            int[] br = sig.getByteRange();
            assertEquals(signed.length, br[2] + br[3]);
            X509CertificateHolder cert = verifiedSigner(signed, sig);
            // The signer certificate is the one the app made: self-signed, CN=Acme, with the biometric extension.
            assertEquals("CN=Acme", cert.getSubject().toString());
            assertEquals(cert.getSubject(), cert.getIssuer());
            assertTrue("certificate is not self-signed", cert.isSignatureValid(
                    new org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder().build(cert)));
            assertNotNull("no biometric extension", cert.getExtension(org.bouncycastle.asn1.x509.Extension.biometricInfo));
            // Its key is the key pair the app generated for the document's signature field.
            java.lang.reflect.Field engine = vm.formEngine.getWorker().getClass().getDeclaredField("signatureEngine");
            engine.setAccessible(true);
            java.util.List<java.security.KeyPair> keys = ((app.signature.PdfSigner) engine.get(vm.formEngine.getWorker())).getKeyPairs();
            assertTrue("certificate key is not the app's key pair",
                    Arrays.equals(keys.get(0).getPublic().getEncoded(), cert.getSubjectPublicKeyInfo().getEncoded()));
        }
    }

    @Test
    public void placesANewSignatureFieldWhereTheUserTaps() throws Exception {
        // A PDF flagged for an in-flight signature lets the user add signature fields.
        open(handedOverPdf("place.pdf", true));
        PdfPageFragment page = showPage(fragment, 1);
        assertEquals(Boolean.TRUE, vm.getCanRemove().getValue());
        shadowOf(activity).clickMenuItem(R.id.action_add_signature);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("overlay not in placing mode", page.pdfOverlayView.addingSignatureInProgress);

        // The user taps at PDF point (300, 300) of page 1.
        float[] at = {300f, 300f};
        page.pdfOverlayView.getPdfToViewMatrix().mapPoints(at);
        int before = vm.formFields.size();
        tap(page.pdfOverlayView, at[0], at[1]);
        assertTrue("no field added", waitFor(() -> vm.formFields.size() > before));
        FormElementId placed = null;
        for (Map.Entry<FormElementId, FieldDescription> e : vm.formFields.entrySet()) {
            if (e.getValue().fieldName != null && e.getValue().fieldName.startsWith("ps")) placed = e.getKey();
        }
        assertNotNull(placed);
        String name = vm.formFields.get(placed).fieldName;
        assertEquals(6, (int) vm.formFields.get(placed).fieldTypeFoxitCode);
        assertEquals(1, (int) vm.formFields.get(placed).pageNumber);
        assertTrue("overlay still in placing mode", !page.pdfOverlayView.addingSignatureInProgress);

        // The new field is signed like sign1, one after the other; the returned PDF holds it, signed,
        // centred where tapped, and both signatures verify.
        for (FormElementId id : new FormElementId[]{placed, fieldId(vm, "sign1")}) {
            PdfPageFragment.SignatureDialog dialog = drawSignature(fragment, id);
            ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        byte[] signed = tapDoneAndReadResult();
        try (PDDocument doc = Loader.loadPDF(signed)) {
            PDSignatureField field = (PDSignatureField) doc.getDocumentCatalog().getAcroForm().getField(name);
            assertNotNull("no field " + name + " in the signed PDF", field);
            assertNotNull("field " + name + " is not signed", field.getSignature());
            PDSignature other = ((PDSignatureField) doc.getDocumentCatalog().getAcroForm().getField("sign1")).getSignature();
            assertNotNull("sign1 is not signed", other);
            verifiedSigner(signed, field.getSignature());
            verifiedSigner(signed, other);
            org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget widget = field.getWidgets().get(0);
            assertEquals(doc.getPage(0).getCOSObject(), widget.getPage().getCOSObject());
            org.apache.pdfbox.pdmodel.common.PDRectangle r = widget.getRectangle();
            assertEquals(300f, r.getLowerLeftX() + r.getWidth() / 2, 1f);
            assertEquals(300f, r.getLowerLeftY() + r.getHeight() / 2, 1f);
            assertEquals(129.13f, r.getWidth(), 0.5f);
            assertEquals(79.71f, r.getHeight(), 0.5f);
        }
    }
}
