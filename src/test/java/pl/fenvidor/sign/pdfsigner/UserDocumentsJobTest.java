/*
 * Tests the tab of documents assigned to jan after an online sign-in. It covers listing, the
 * network error after the server goes away, discarding by swipe, opening and accepting a document
 * to read, and opening one the server no longer has. root prepares a per-test folder of PDFs under
 * ORG1/users/jan for a local GatewayServer, and openUserDocuments selects the tab and finds its
 * page. shownNames, row, tap and swipeAway read and drive the RecyclerView after forcing a layout.
 * Acknowledgements the app sends are read back from server.received.acks, each an id and a status
 * word, with idOf rebuilding the expected id.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import app.ui.UserDocumentsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.DocumentsPagerViewModel.DocumentSource;
import standin.GatewayServer;

/** Documents assigned to the user (USER_DOCS tab), after an online sign-in against the server stand-in: J2, J3, J7. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UserDocumentsJobTest {

    private GatewayServer server;

    @After
    public void close() {
        if (server != null) server.close();
    }

    /** A fresh server root with the given PDFs in jan's folder. */
    private static File root(String test, String... pdfs) throws Exception {
        // Each test gets its own folder under target/user-documents, cleared first so files from
        // an earlier run do not show up.
        File root = new File("target/user-documents/" + test);
        OnlineSignInJobTest.deleteTree(root);
        File folder = new File(root, "ORG1/users/jan");
        folder.mkdirs();
        // Every named PDF is the two-page form built by TestPdfs.
        for (String pdf : pdfs) TestPdfs.formPdf(folder, pdf, 2);
        return root;
    }

    /** Taps the USER_DOCS tab and returns its page once shown. */
    private static UserDocumentsFragment openUserDocuments(MainActivity activity) throws Exception {
        DocumentsPagerFragment pager = (DocumentsPagerFragment) AppStartTest.currentScreen(activity);
        BottomNavigationView navigation = pager.requireView().findViewById(R.id.bottomNavigationView);
        navigation.setSelectedItemId(R.id.navigation_user_documents);
        // The page index is looked up from the adapter's source list rather than assumed to be a
        // fixed position.
        int index = pager.getAdapter().documents.indexOf(DocumentSource.USER_DOCS);
        Fragment[] page = new Fragment[1];
        assertTrue("no user documents page", OfflineSignInJobTest.await(() -> {
            page[0] = pager.getChildFragmentManager().findFragmentByTag("f" + index);
            // The pager must also be on that index, so a page that exists while the pager still
            // shows another tab does not count.
            return pager.getViewPager().getCurrentItem() == index && page[0] instanceof UserDocumentsFragment
                    && page[0].getView() != null;
        }));
        return (UserDocumentsFragment) page[0];
    }

    /** The file names the list shows, top to bottom. */
    private static List<String> shownNames(UserDocumentsFragment page) {
        // Measures and lays out at 1080 by 1920 so the adapter binds the visible rows. Rows that
        // do not fit in that height are not read.
        RecyclerView list = page.requireView().findViewById(R.id.documentsRecycleView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.fileName);
            // Children without a fileName view are skipped.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void listsTheDocumentsTheServerHasForTheUser() throws Exception {
        server = OnlineSignInJobTest.startServer(root("list", "contract.pdf", "annex.pdf"));
        MainActivity activity = OnlineSignInJobTest.signInOnline();
        UserDocumentsFragment page = openUserDocuments(activity);
        // The expected order is by name, the reverse of the order in which root wrote the files.
        List<String> expected = Arrays.asList("annex.pdf", "contract.pdf");
        assertTrue("shown: " + shownNames(page), OfflineSignInJobTest.await(() -> expected.equals(shownNames(page))));
    }

    @Test
    public void showsTheNetworkErrorWhenTheServerIsGone() throws Exception {
        server = OnlineSignInJobTest.startServer(root("gone", "contract.pdf"));
        MainActivity activity = OnlineSignInJobTest.signInOnline();
        UserDocumentsFragment shown = openUserDocuments(activity);
        assertTrue(OfflineSignInJobTest.await(() -> shownNames(shown).equals(Arrays.asList("contract.pdf"))));
        // Stopping the server after the first list makes the reload that follows the rotation
        // fail.
        server.close();
        // The device is turned: the activity and its pages are made anew, and the page loads its list again.
        RuntimeEnvironment.setQualifiers("+land");
        activity.recreate();
        MainActivity[] turned = new MainActivity[1];
        assertTrue(OfflineSignInJobTest.await(() -> {
            // The new MainActivity is the resumed one that is not the old instance. The array
            // carries it out of the lambda.
            for (android.app.Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
                if (a != activity) turned[0] = (MainActivity) a;
            }
            return turned[0] != null;
        }));
        UserDocumentsFragment page = openUserDocuments(turned[0]);
        TextView error = page.requireView().findViewById(R.id.networkErrorTextView);
        // The message is read from the old activity; the string resource is the same for both
        // instances.
        String message = activity.getString(R.string.network_error_message);
        assertTrue("error: " + error.getText(), OfflineSignInJobTest.await(
                () -> error.getVisibility() == View.VISIBLE && message.equals(error.getText().toString())));
        // After the failed reload, the list shows no rows.
        assertEquals(new ArrayList<String>(), shownNames(page));
    }

    /** The row that shows the given file name. */
    private static View row(UserDocumentsFragment page, String name) {
        RecyclerView list = page.requireView().findViewById(R.id.documentsRecycleView);
        // Called for its layout side effect, so the children read below are bound and current.
        shownNames(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.fileName);
            // contentEquals compares against the CharSequence directly. The first matching row
            // wins.
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    /** Drags a row of the list to the right edge with a finger and lets go; lets the item animations run. */
    private static void swipeAway(RecyclerView list, View row) {
        long t = SystemClock.uptimeMillis();
        // The gesture runs along the row's vertical centre, starting 20 pixels from the left.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = 20;
        // All events share the down time t, so they form one gesture. Each move comes 16 ms of
        // looper time later and 100 pixels further right, reaching x = 1020 on the tenth move. The
        // up event is at 1020 as well.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + 100 * i, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + 1000, y, 0));
        // A hundred 16 ms steps, 1.6 s of looper time, let the swipe and removal animations
        // finish.
        for (int i = 0; i < 100; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** The gateway's id of a file in jan's folder (the stand-in's scheme: the path under ORG1, hex-coded). */
    private static String idOf(String name) {
        StringBuilder hex = new StringBuilder();
        // Each UTF-8 byte of "users/jan/" plus the name becomes two lower-case hex digits. %02x
        // pads with a zero, so byte 0x0a gives 0a. ORG1 is not part of the path.
        for (byte b : ("users/jan/" + name).getBytes(StandardCharsets.UTF_8)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    @Test
    public void swipingADocumentAwayDiscardsIt() throws Exception {
        server = OnlineSignInJobTest.startServer(root("discard", "contract.pdf", "annex.pdf"));
        MainActivity activity = OnlineSignInJobTest.signInOnline();
        UserDocumentsFragment page = openUserDocuments(activity);
        assertTrue(OfflineSignInJobTest.await(() -> shownNames(page).equals(Arrays.asList("annex.pdf", "contract.pdf"))));
        RecyclerView list = page.requireView().findViewById(R.id.documentsRecycleView);
        swipeAway(list, row(page, "contract.pdf"));
        // Waits for the acknowledgement first; the row's removal is checked afterwards.
        assertTrue("acks: " + server.received.acks.size(), OfflineSignInJobTest.await(() -> server.received.acks.size() == 1));
        // The acknowledgement pairs the file id with the status discarded, and only contract.pdf
        // was acknowledged.
        assertEquals(Arrays.asList(idOf("contract.pdf"), "discarded"), Arrays.asList(server.received.acks.get(0)));
        assertTrue("shown: " + shownNames(page), OfflineSignInJobTest.await(() -> shownNames(page).equals(Arrays.asList("annex.pdf"))));
    }

    /** Taps a row's content, as a finger on the file name. */
    private static void tap(View row) {
        // The container, not the row itself, takes the click.
        row.findViewById(R.id.container).performClick();
    }

    /** The PDF screen once the app has navigated to it. */
    private static PdfDocumentFragment openedPdf(MainActivity activity) throws Exception {
        assertTrue("no PDF screen: " + AppStartTest.currentScreen(activity), OfflineSignInJobTest.await(
                () -> AppStartTest.currentScreen(activity) instanceof PdfDocumentFragment));
        return (PdfDocumentFragment) AppStartTest.currentScreen(activity);
    }

    /** A one-page PDF with text only, as a document to be read. */
    private static void textPdf(File file) throws Exception {
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                cs.beginText();
                cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 18);
                cs.newLineAtOffset(50, 780);
                cs.showText("Terms to read");
                cs.endText();
            }
            doc.save(file);
        }
    }

    @Test
    public void tappingADocumentDownloadsAndOpensIt() throws Exception {
        // "$nos" marks a document the user is to read; "done" at its end accepts it.
        File root = root("open", "contract.pdf");
        // On the server the file keeps its $nos marker, while the list shows it as terms.pdf.
        File terms = new File(root, "ORG1/users/jan/terms.$nos.pdf");
        textPdf(terms);
        server = OnlineSignInJobTest.startServer(root);
        MainActivity activity = OnlineSignInJobTest.signInOnline();
        UserDocumentsFragment page = openUserDocuments(activity);
        assertTrue("shown: " + shownNames(page), OfflineSignInJobTest.await(
                () -> shownNames(page).equals(Arrays.asList("contract.pdf", "terms.pdf"))));
        tap(row(page, "terms.pdf"));
        PdfDocumentFragment pdf = openedPdf(activity);
        PdfDocumentViewModel viewModel = pdf.getViewModel();
        // Loading is done when isLoaded holds TRUE; a null value counts as not loaded.
        assertTrue("not loaded", OfflineSignInJobTest.await(() -> Boolean.TRUE.equals(viewModel.isLoaded().getValue())));
        // The text PDF has one page while the form PDFs have two, so the count shows which file
        // the engine opened.
        assertEquals(1, viewModel.formEngine.pageCount);
        // The download landed in filesDir/documents, and that file is the one the engine opened.
        byte[] served = Files.readAllBytes(terms.toPath());
        File downloaded = null;
        // Finds the download by content: the file in filesDir/documents whose bytes equal the
        // served file. If several match, the last one listed is kept.
        for (File file : new File(activity.getFilesDir(), "documents").listFiles(File::isFile)) {
            if (Arrays.equals(served, Files.readAllBytes(file.toPath()))) downloaded = file;
        }
        // The engine's work file must be that very file, so the document is opened from where it
        // was downloaded.
        assertEquals(viewModel.documentManager.workFile, downloaded);

        MenuItem done = shadowOf(activity).getOptionsMenu().findItem(R.id.action_done);
        // For this document, the done action is shown and enabled once it is loaded.
        assertTrue(done.isVisible() && done.isEnabled());
        shadowOf(activity).clickMenuItem(R.id.action_done);
        assertTrue("acks: " + server.received.acks.size(), OfflineSignInJobTest.await(() -> server.received.acks.size() == 1));
        // Accepting sends the id of the server's name, terms.$nos.pdf, not the shown name, with
        // the status downloaded.
        assertEquals(Arrays.asList(idOf("terms.$nos.pdf"), "downloaded"), Arrays.asList(server.received.acks.get(0)));
        // After accepting, the app goes back to the documents pager.
        assertTrue(OfflineSignInJobTest.await(() -> AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
    }

    @Test
    public void aDocumentRemovedOnTheServerShowsTheLoadError() throws Exception {
        File root = root("removed", "contract.pdf");
        server = OnlineSignInJobTest.startServer(root);
        MainActivity activity = OnlineSignInJobTest.signInOnline();
        UserDocumentsFragment page = openUserDocuments(activity);
        assertTrue("shown: " + shownNames(page), OfflineSignInJobTest.await(
                () -> shownNames(page).equals(Arrays.asList("contract.pdf"))));
        // Deleted after the list is shown, so the row still exists but its download fails.
        assertTrue(new File(root, "ORG1/users/jan/contract.pdf").delete());
        tap(row(page, "contract.pdf"));
        PdfDocumentFragment pdf = openedPdf(activity);
        Fragment[] dialog = new Fragment[1];
        assertTrue("no load error", OfflineSignInJobTest.await(() -> {
            // The error dialog is a child fragment of the PDF screen and is found by its class.
            for (Fragment f : pdf.getChildFragmentManager().getFragments()) {
                if (f instanceof PdfDocumentFragment.LoadErrorDialog) dialog[0] = f;
            }
            return dialog[0] != null;
        }));
        AlertDialog alert = (AlertDialog) ((PdfDocumentFragment.LoadErrorDialog) dialog[0]).requireDialog();
        assertTrue(alert.isShowing());
        // Nothing was opened, so the engine reports zero pages.
        assertEquals(0, pdf.getViewModel().formEngine.pageCount);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(OfflineSignInJobTest.await(() -> AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
        // Confirming the error returns to the pager, and the failed document sent no
        // acknowledgement.
        assertEquals(0, server.received.acks.size());
    }
}
