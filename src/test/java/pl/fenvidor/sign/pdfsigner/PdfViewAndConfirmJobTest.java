package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import app.coroutines.PdfDocumentState;
import app.signing.SigningProcessState;
import app.ui.SignedDocumentsFragment;
import pl.fenvidor.sign.pdfsigner.application.infrastructure.database.AppDatabase;
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import standin.GatewayServer;

/**
 * J15: the user opens a document that is only to be read ("$nos" in its server file name), views it
 * and confirms it with Done: the app marks it read and acknowledges it as downloaded to the gateway; the
 * package's list opens it again, also when the package is saved to the shelf and taken back after a new start,
 * and the package sends with it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PdfViewAndConfirmJobTest {

    private GatewayServer server;

    @After
    public void close() {
        if (server != null) server.close();
    }

    @Test
    public void viewsADocumentToReadAndConfirmsIt() throws Exception {
        File root = new File("target/view-and-confirm");
        File users = new File(root, "ORG1/users/jan");
        users.mkdirs();
        TestPdfs.formPdf(users, "info.$nos.pdf", 2);
        Files.write(new File(root, "ORG1/settings.properties").toPath(),
                "savingPackagesEnabled=true\n".getBytes(StandardCharsets.UTF_8));
        server = OnlineSignInJobTest.startServer(root);
        MainActivity activity = OnlineSignInJobTest.signInOnline();

        PdfDocumentFragment screen = PdfDraftJobTest.openFromList(activity, "info.pdf");
        assertEquals(PdfDocumentState.VIEW_SIGNED, screen.getViewModel().documentManager.state);
        String id = screen.getViewModel().documentManager.documentId;

        shadowOf(activity).clickMenuItem(R.id.action_done);
        assertTrue("not acknowledged as downloaded", OfflineSignInJobTest.await(() -> {
            synchronized (server.received.acks) {
                for (String[] ack : server.received.acks) {
                    if (id.equals(ack[0]) && "downloaded".equalsIgnoreCase(ack[1])) return true;
                }
            }
            return false;
        }));
        assertTrue("did not go back", OfflineSignInJobTest.await(
                () -> AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
        // The package's documents table (the app's one database) has it read.
        androidx.sqlite.db.SupportSQLiteDatabase db =
                AppDatabase.Companion.getInstance(activity).getOpenHelper().getReadableDatabase();
        assertTrue("not stored as read", OfflineSignInJobTest.await(() -> {
            try (Cursor c = db.query("SELECT is_signed_or_read FROM documents WHERE document_id = ?", new Object[]{id})) {
                return c.moveToFirst() && c.getInt(0) == 1;
            }
        }));

        // Viewed again from the package: it opens from the file downloaded the first time.
        PdfDraftJobTest.packageList(activity).getChildAt(0).performClick();
        assertEquals(PdfDocumentState.SIGNED_OR_READ,
                PdfDraftJobTest.awaitOpened(activity, screen, "not viewed again").getViewModel().documentManager.state);

        // Back on the package, it is saved to the shelf under a name.
        assertTrue("done not taken", OfflineSignInJobTest.await(() -> shadowOf(activity).clickMenuItem(R.id.action_done)));
        assertTrue("did not go back", OfflineSignInJobTest.await(
                () -> AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
        DocumentsPagerFragment saving = (DocumentsPagerFragment) AppStartTest.currentScreen(activity);
        String packageId = ((SigningProcessState) saving.getViewModel().getSigningProcessStateHolder().getState()).getPackageId();
        PackageJobTest.selectTab(saving, R.id.navigation_signed_documents);
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.action_save_package);
        SignedDocumentsFragment.PackageNameDialog name = PackageJobTest.dialog(
                PackageJobTest.page(saving, SignedDocumentsFragment.class), SignedDocumentsFragment.PackageNameDialog.class);
        assertNotNull(name);
        name.packageNameEditText.setText("Read");
        PackageJobTest.press(name, R.string.ok);
        assertTrue("not saved", OfflineSignInJobTest.await(() -> PackageJobTest.rows(
                "SELECT is_saved FROM packages WHERE package_id = ?", packageId).equals(Arrays.asList("1"))));

        // After a new start the package taken back from the shelf opens its read document and sends it.
        NewProcess.start();
        NewProcess.startApp(server);
        MainActivity again = OnlineSignInJobTest.signInOnline();
        DocumentsPagerFragment pager2 = (DocumentsPagerFragment) AppStartTest.currentScreen(again);
        assertEquals(packageId, ShelfJobTest.resume(pager2, "Read").getPackageId());
        PdfDraftJobTest.packageList(again).getChildAt(0).performClick();
        PdfDraftJobTest.awaitOpened(again, null, "not opened from the shelf");
        assertTrue("done not taken", OfflineSignInJobTest.await(() -> shadowOf(again).clickMenuItem(R.id.action_done)));
        assertTrue("did not go back", OfflineSignInJobTest.await(
                () -> AppStartTest.currentScreen(again) instanceof DocumentsPagerFragment));
        SendPackageJobTest.addRecipientAndSend(SendPackageJobTest.recipientsScreen(again), "anna@example.com");
        assertTrue("nothing uploaded", OfflineSignInJobTest.await(() -> server.received.uploads.size() == 1));
        byte[] pdf = SendPackageJobTest.unzip(server.received.uploads.get(0)).get("documents/info.pdf");
        assertNotNull("no documents/info.pdf", pdf);
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));
    }
}
