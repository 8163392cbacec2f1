/*
 * Robolectric tests of finishing, sending, storing and discarding a signing package against a
 * GatewayServer that serves a per-test folder under target and records uploads in
 * received.uploads. signInWithADocument writes a filled-in form as jan's contract.pdf and signs in
 * online. finishPackage opens it from the user documents tab, optionally signs sign1, taps done
 * and reaches the recipients screen through recipientsScreen; addRecipientAndSend adds an address
 * and taps send. The tests then check the uploaded zip, the unsent-packages folder with its
 * banner, dialog and retry, or the files and database rows removed when the recipients screen is
 * closed. Per-user folders are found by the hex MD5 of "ORG1+jan".
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.apache.pdfbox.pdmodel.interactive.form.PDSignatureField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.NotificationListFragment;
import app.ui.PdfPageFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import standin.GatewayServer;

/**
 * Jobs "enter recipients and send the signed package" (J11), "store a package that could not be
 * sent" (J12) and "retry sending unsent packages" (J13), against the server stand-in. The package
 * holds a form ("contract.pdf", its required field filled in) that the user signs by hand in sign1
 * (the app signs it digitally) or finishes without a signature.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SendPackageJobTest {

    /**
     * Set by signInWithADocument and closed after each test; the retry test stops and restarts it
     * to cut the app off from it.
     */
    private GatewayServer server;

    @After
    public void close() {
        // Null when a test failed before signInWithADocument started the server.
        if (server != null) server.close();
    }

    static String md5(String text) throws Exception {
        // The digest is read as a positive BigInteger and printed in base 16, so leading zero
        // digits are dropped: a digest whose first byte is 0x0f gives a string that starts with
        // "f" and is 31 characters long instead of 32.
        return new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))).toString(16);
    }

    /** A visible item of the activity's options menu, as prepared for the current screen. */
    private static boolean menuItemShown(MainActivity activity, int id) {
        // Invalidating and idling runs the menu preparation for the screen now shown, so
        // visibility reflects the current fragment and not an earlier one.
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        // The options menu is null until the activity has created it, and a missing menu or item
        // counts as not shown.
        MenuItem item = shadowOf(activity).getOptionsMenu() == null ? null : shadowOf(activity).getOptionsMenu().findItem(id);
        return item != null && item.isVisible();
    }

    /** Serves "contract.pdf" (required field filled in) to jan, signs in online and returns the documents screen. */
    private MainActivity signInWithADocument(String folder) throws Exception {
        File root = new File("target/" + folder);
        // The folder is wiped first; mkdirs must then create ORG1/users/jan, and it returns false,
        // failing the assertion, if the folder survived.
        OnlineSignInJobTest.deleteTree(root);
        File docs = new File(root, "ORG1/users/jan");
        assertTrue(docs.mkdirs());
        // The generated form is loaded, its required text field filled and saved into the user's
        // folder, so the required field is not empty when the package is finished;
        // try-with-resources closes the document.
        try (PDDocument doc = Loader.loadPDF(TestPdfs.formPdf(root, "form.pdf", 2))) {
            ((PDTextField) doc.getDocumentCatalog().getAcroForm().getField("name_required")).setValue("Jan Kowalski");
            doc.save(new File(docs, "contract.pdf"));
        }
        // The server starts only after contract.pdf is written, so the document is in place at
        // sign-in.
        server = OnlineSignInJobTest.startServer(root);
        return OnlineSignInJobTest.signInOnline();
    }

    /**
     * Opens the user's document from the list (it joins the package), if {@code sign} draws a
     * signature into sign1, signs it (menu "done"), then finishes the package (menu on the signed
     * documents page): the recipients screen.
     */
    static NotificationListFragment finishPackage(MainActivity activity, boolean sign) throws Exception {
        DocumentsPagerFragment pager = (DocumentsPagerFragment) AppStartTest.currentScreen(activity);
        BottomNavigationView navigation = pager.requireView().findViewById(R.id.bottomNavigationView);
        // Switching to the user documents tab makes the pager show the page that lists jan's
        // documents.
        navigation.setSelectedItemId(R.id.navigation_user_documents);
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("no document listed", OfflineSignInJobTest.await(() -> {
            // Pager pages are looked up by the tag "f" plus the current item, the tag
            // FragmentStateAdapter gives its fragments under default item ids; a page that is
            // missing or has no view yet counts as not ready.
            Fragment page = pager.getChildFragmentManager().findFragmentByTag("f" + pager.getViewPager().getCurrentItem());
            if (page == null || page.getView() == null) return false;
            list[0] = page.requireView().findViewById(R.id.documentsRecycleView);
            // A child in the RecyclerView means at least one row is bound; the first row is
            // contract.pdf, the only document served.
            return list[0] != null && list[0].getChildCount() > 0;
        }));
        // Tapping the first row's container opens contract.pdf.
        list[0].getChildAt(0).findViewById(R.id.container).performClick();
        // The document screen, its view model's loaded flag and a visible done item are all
        // awaited, so the menu click below can be handled.
        assertTrue("document not opened", OfflineSignInJobTest.await(
                () -> AppStartTest.currentScreen(activity) instanceof PdfDocumentFragment
                        && Boolean.TRUE.equals(((PdfDocumentFragment) AppStartTest.currentScreen(activity)).getViewModel().isLoaded().getValue())
                        && menuItemShown(activity, R.id.action_done)));
        if (sign) {
            PdfDocumentFragment document = (PdfDocumentFragment) AppStartTest.currentScreen(activity);
            // The signature is drawn into the form field named sign1 and confirmed with the
            // dialog's positive button; after idling, the document must report signing as enabled.
            PdfPageFragment.SignatureDialog dialog = PdfSignJobTest.drawSignature(document,
                    PdfSignJobTest.fieldId(document.getViewModel(), "sign1"));
            ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("done not enabled", document.signEnabled);
        }
        // clickMenuItem returns whether the item was handled, so it is retried inside await until
        // the screen takes it.
        assertTrue("done not taken", OfflineSignInJobTest.await(() -> shadowOf(activity).clickMenuItem(R.id.action_done)));
        // Signing waits for the RSA keys the app generates in the background.
        assertTrue("document not finished", PdfSignJobTest.waitFor(
                () -> AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment
                        && menuItemShown(activity, R.id.action_finish_signing_documents), 180_000));
        // recipientsScreen awaits the finish item again, clicks it and returns the recipients
        // screen.
        return recipientsScreen(activity);
    }

    /** Finishes the package from the menu on the signed documents page: the recipients screen. */
    static NotificationListFragment recipientsScreen(MainActivity activity) throws Exception {
        // Also called on its own, so the finish item is awaited here and not assumed to be shown.
        assertTrue("no finish", OfflineSignInJobTest.await(() -> menuItemShown(activity, R.id.action_finish_signing_documents)));
        // The signed documents page handles the item but answers false for every item.
        shadowOf(activity).clickMenuItem(R.id.action_finish_signing_documents);
        // Only the switch to NotificationListFragment shows that the click took effect.
        assertTrue("no recipients screen", OfflineSignInJobTest.await(
                () -> AppStartTest.currentScreen(activity) instanceof NotificationListFragment));
        return (NotificationListFragment) AppStartTest.currentScreen(activity);
    }

    /** Adds an e-mail recipient with the editor, confirms the list and taps "send". */
    static void addRecipientAndSend(NotificationListFragment screen, String email) throws Exception {
        // The add button shows the e-mail editor as a child dialog fragment of the recipients
        // screen.
        screen.requireView().findViewById(R.id.addEmailNotificationButton).performClick();
        NotificationListFragment.EmailNotificationDialogFragment[] editor = new NotificationListFragment.EmailNotificationDialogFragment[1];
        // The editor is searched until its dialog exists, so emailAddressEditText and the positive
        // button below are available.
        assertTrue("no editor", OfflineSignInJobTest.await(() -> {
            for (Fragment f : screen.getChildFragmentManager().getFragments())
                if (f instanceof NotificationListFragment.EmailNotificationDialogFragment && ((NotificationListFragment.EmailNotificationDialogFragment) f).getDialog() != null)
                    editor[0] = (NotificationListFragment.EmailNotificationDialogFragment) f;
            return editor[0] != null;
        }));
        editor[0].emailAddressEditText.setText(email);
        ((AlertDialog) editor[0].getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView recipients = screen.requireView().findViewById(R.id.notificationsRecyclerView);
        // The new address is awaited among the list's bound rows; contentEquals compares it with
        // the CharSequence the TextView holds.
        assertTrue("recipient not listed", OfflineSignInJobTest.await(() -> {
            for (int i = 0; i < recipients.getChildCount(); i++) {
                android.widget.TextView address = recipients.getChildAt(i).findViewById(R.id.emailAddressTextView);
                if (address != null && email.contentEquals(address.getText())) return true;
            }
            return false;
        }));
        // The send button is asserted enabled only after the address-correctness box is ticked.
        screen.requireView().findViewById(R.id.emailCorrectnessCheckBox).performClick();
        View send = screen.requireView().findViewById(R.id.sendButton);
        assertTrue(send.isEnabled());
        send.performClick();
    }

    static Map<String, byte[]> unzip(byte[] zip) throws Exception {
        // Every entry of the in-memory zip is read fully into a map from entry name to bytes; a
        // repeated name keeps the last entry's bytes.
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) entries.put(e.getName(), in.readAllBytes());
        }
        return entries;
    }

    @Test
    public void sendsThePackageWithItsRecipients() throws Exception {
        MainActivity activity = signInWithADocument("send-package");
        NotificationListFragment screen = finishPackage(activity, true);
        addRecipientAndSend(screen, "anna@example.com");
        // Exactly one upload is awaited: the zip of the package.
        assertTrue("nothing uploaded", OfflineSignInJobTest.await(() -> server.received.uploads.size() == 1));

        Map<String, byte[]> entries = unzip(server.received.uploads.get(0));
        // Two entries are expected: the document under documents/ and notification.properties.
        assertEquals(2, entries.size());
        byte[] pdf = entries.get("documents/contract.pdf");
        // The key set is the failure message, so a missing document shows which names the zip
        // held.
        assertNotNull(entries.keySet().toString(), pdf);
        // The first four bytes must be the PDF header, read as ASCII.
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));
        // The package holds the signed document: sign1 carries a CMS signature that verifies.
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            PDSignature sig = ((PDSignatureField) doc.getDocumentCatalog().getAcroForm().getField("sign1")).getSignature();
            assertNotNull("sign1 is not signed", sig);
            PdfSignJobTest.verifiedSigner(pdf, sig);
        }
        Properties properties = new Properties();
        // Loaded through a UTF-8 reader, since Properties.load on a raw stream reads ISO-8859-1.
        properties.load(new InputStreamReader(new ByteArrayInputStream(entries.get("notification.properties")), StandardCharsets.UTF_8));
        // The user's own address (addUserEmailToNotificationList) and the one added in the editor.
        assertEquals("jan@example.com,anna@example.com", properties.getProperty("email"));
        // The notifications property only has to contain the added address, and it serves as its
        // own failure message.
        assertTrue(properties.getProperty("notifications"), properties.getProperty("notifications").contains("anna@example.com"));
        // The package carries jan's unit, unit1.
        assertEquals("unit1", properties.getProperty("orgUnitId"));
        assertEquals("1.0", properties.getProperty("agentVersionName")); // the manifest's versionName

        // A sent package ends the signing process: its document files are deleted.
        File documents = new File(RuntimeEnvironment.getApplication().getFilesDir(), "documents/" + md5("ORG1+jan"));
        // documents.list() is null once the folder is gone, so both a deleted and an empty folder
        // pass.
        assertTrue(OfflineSignInJobTest.await(() -> { String[] left = documents.list(); return left == null || left.length == 0; }));
    }

    @Test
    public void packageIsStoredWhileTheServerIsDownAndSentByTheRetry() throws Exception {
        MainActivity activity = signInWithADocument("send-package-later");
        // No signature is drawn; the package is finished unsigned.
        NotificationListFragment screen = finishPackage(activity, false);
        // Stopping the server before send makes the upload fail, so the app has to keep the
        // package.
        server.stop();
        addRecipientAndSend(screen, "anna@example.com");

        File unsent = new File(RuntimeEnvironment.getApplication().getFilesDir(), "unsent-packages/" + md5("ORG1+jan"));
        File[] stored = new File[1];
        assertTrue("package not stored", OfflineSignInJobTest.await(() -> {
            // Exactly one .zip must appear under unsent-packages/ in the MD5-named folder; its
            // File is kept for the later checks.
            File[] zips = unsent.listFiles((d, n) -> n.endsWith(".zip"));
            if (zips == null || zips.length != 1) return false;
            stored[0] = zips[0];
            return true;
        }));
        View banner = activity.findViewById(R.id.unsentPackagesConstraintLayout);
        // The expected banner text is the count string formatted for one package.
        String one = activity.getString(R.string.unsent_packages_count, 1);
        assertTrue("banner", OfflineSignInJobTest.await(() -> banner.getVisibility() == View.VISIBLE
                && one.contentEquals(activity.unsentPackagesTextView.getText())));

        // The banner's info button lists the stored package (J17).
        activity.findViewById(R.id.infoImageView).performClick();
        // The dialog is looked up in the activity's own fragment manager and must list one row
        // whose name equals the stored zip's file name.
        app.ui.UnsentPackagesDialog[] dialog = new app.ui.UnsentPackagesDialog[1];
        assertTrue("no unsent packages dialog", OfflineSignInJobTest.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof app.ui.UnsentPackagesDialog && ((app.ui.UnsentPackagesDialog) f).getDialog() != null) dialog[0] = (app.ui.UnsentPackagesDialog) f;
            if (dialog[0] == null) return false;
            RecyclerView rows = dialog[0].getDialog().findViewById(R.id.unsentPackagesRecyclerView);
            return rows.getChildCount() == 1 && stored[0].getName().contentEquals(
                    ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.packageNameTextView)).getText());
        }));
        ((AlertDialog) dialog[0].getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The retry timer fires while the server is still down: the package stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // The result is ignored: awaiting a condition that never holds only gives background work
        // time to finish before the checks.
        OfflineSignInJobTest.await(() -> false);
        // The failed retry leaves the zip in place, and nothing was received.
        assertTrue(stored[0].isFile());
        assertEquals(0, server.received.uploads.size());

        // Restarted before the next five minutes are idled, so the next retry can reach the
        // server.
        server.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // One upload, the deleted zip and the hidden banner together show the retry succeeded.
        assertTrue("not sent by the retry", OfflineSignInJobTest.await(() -> server.received.uploads.size() == 1
                && !stored[0].exists() && banner.getVisibility() != View.VISIBLE));
        // The resent zip still holds the document.
        assertTrue(unzip(server.received.uploads.get(0)).containsKey("documents/contract.pdf"));
    }

    /**
     * Closing the recipients screen after confirming its warning must remove the package's files
     * and rows without uploading anything.
     */
    @Test
    public void closingTheRecipientsScreenDiscardsThePackage() throws Exception {
        MainActivity activity = signInWithADocument("discard-package");
        NotificationListFragment screen = finishPackage(activity, false);
        File documents = new File(RuntimeEnvironment.getApplication().getFilesDir(), "documents/" + md5("ORG1+jan"));
        // The database instance outlives a test in this process: counted relative to the start.
        int packages = rows("packages"), documentRows = rows("documents");
        // At least one package row and one document row must exist before closing.
        assertTrue(packages >= 1 && documentRows >= 1);
        assertTrue(documents.list().length > 0);

        // Going back from the recipients screen brings up a close warning dialog.
        activity.getOnBackPressedDispatcher().onBackPressed();
        NotificationListFragment.CloseWarningDialogFragment[] warning = new NotificationListFragment.CloseWarningDialogFragment[1];
        assertTrue("no close warning", OfflineSignInJobTest.await(() -> {
            for (Fragment f : screen.getChildFragmentManager().getFragments())
                if (f instanceof NotificationListFragment.CloseWarningDialogFragment && ((NotificationListFragment.CloseWarningDialogFragment) f).getDialog() != null)
                    warning[0] = (NotificationListFragment.CloseWarningDialogFragment) f;
            return warning[0] != null;
        }));
        ((AlertDialog) warning[0].getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming returns to the pager, deletes the document files and removes exactly one
        // package row and one document row.
        assertTrue("package not discarded", OfflineSignInJobTest.await(() -> {
            String[] left = documents.list();
            return AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment
                    && (left == null || left.length == 0) && rows("packages") == packages - 1
                    && rows("documents") == documentRows - 1;
        }));
        // Nothing is uploaded for a discarded package.
        assertEquals(0, server.received.uploads.size());
    }

    /** Rows of a table of the app's database. */
    private static int rows(String table) {
        // Opens a readable database of the app's shared instance and counts the rows of the named
        // table with COUNT(*); try-with-resources closes the cursor.
        try (android.database.Cursor c = pl.fenvidor.sign.pdfsigner.application.infrastructure.database.AppDatabase.Companion
                .getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM " + table)) {
            // COUNT(*) always yields one row, so moving to it and reading column 0 gives the
            // count.
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
