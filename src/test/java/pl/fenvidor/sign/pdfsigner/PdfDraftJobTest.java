package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.PdfPageFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import form.field.FormElementId;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import pl.fenvidor.sign.pdfsigner.application.infrastructure.database.AppDatabase;
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import app.ui.SignedDocumentsFragment;
import standin.GatewayServer;

/**
 * J14/J16: the user ticks a check box and types (and corrects) a text in a document from the list, saves the
 * draft and goes back; opening the document again shows the stored values (the app keeps field values per document in its table).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfDraftJobTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private GatewayServer server;

    @After
    public void close() {
        if (server != null) server.close();
    }

    /** The first view under {@code v} that shows {@code text}. */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The clickable row that holds a view. */
    static View row(View v) {
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }

    /** Taps the document in the user's list and returns the PDF screen once the document is loaded. */
    static PdfDocumentFragment openFromList(MainActivity activity, String name) throws Exception {
        DocumentsPagerFragment pager = (DocumentsPagerFragment) AppStartTest.currentScreen(activity);
        BottomNavigationView navigation = pager.requireView().findViewById(R.id.bottomNavigationView);
        navigation.setSelectedItemId(R.id.navigation_user_documents);
        View[] item = new View[1];
        assertTrue(name + " not listed", OfflineSignInJobTest.await(() -> {
            item[0] = row(withText(pager.requireView(), name));
            return item[0] != null;
        }));
        item[0].performClick();
        PdfDocumentFragment[] screen = new PdfDocumentFragment[1];
        assertTrue("document not opened", OfflineSignInJobTest.await(() -> {
            Fragment f = AppStartTest.currentScreen(activity);
            if (!(f instanceof PdfDocumentFragment)) return false;
            screen[0] = (PdfDocumentFragment) f;
            return Boolean.TRUE.equals(screen[0].getViewModel().isLoaded().getValue())
                    && PdfPagingZoomJobTest.renderedPage(screen[0], 1) != null;
        }));
        return screen[0];
    }

    /** The current package's list of documents (the pager's package tab), laid out. */
    static RecyclerView packageList(MainActivity activity) throws Exception {
        DocumentsPagerFragment pager = (DocumentsPagerFragment) AppStartTest.currentScreen(activity);
        PackageJobTest.selectTab(pager, R.id.navigation_signed_documents);
        RecyclerView list = PackageJobTest.page(pager, SignedDocumentsFragment.class).documentsRecyclerView;
        PackageJobTest.layout(list);
        return list;
    }

    /** The PDF screen, other than {@code previous}, once its document is loaded. */
    static PdfDocumentFragment awaitOpened(MainActivity activity, Fragment previous, String message) throws Exception {
        PdfDocumentFragment[] screen = new PdfDocumentFragment[1];
        assertTrue(message, OfflineSignInJobTest.await(() -> {
            Fragment f = AppStartTest.currentScreen(activity);
            if (!(f instanceof PdfDocumentFragment) || f == previous) return false;
            screen[0] = (PdfDocumentFragment) f;
            return Boolean.TRUE.equals(screen[0].getViewModel().isLoaded().getValue());
        }));
        return screen[0];
    }

    @Test
    public void savedDraftKeepsItsValuesWhenOpenedAgain() throws Exception {
        File root = folder.newFolder("server");
        File users = new File(root, "ORG1/users/jan");
        users.mkdirs();
        TestPdfs.formPdf(users, "form.pdf", 2);
        TestPdfs.formPdf(users, "other.pdf", 2);
        // The organization's settings let its users save documents (the key the app reads for it).
        Files.write(new File(root, "ORG1/settings.properties").toPath(),
                "areStaticDocumentsFilteredByOrgUnit=true\n".getBytes(StandardCharsets.UTF_8));
        server = OnlineSignInJobTest.startServer(root);
        MainActivity activity = OnlineSignInJobTest.signInOnline();

        PdfDocumentFragment screen = openFromList(activity, "form.pdf");
        String id = screen.getViewModel().documentManager.documentId;
        PdfPageFragment page = PdfPagingZoomJobTest.renderedPage(screen, 1);
        FormElementId agree = PdfScreen.field(screen, "agree");
        PdfScreen.tap(page, agree);
        assertEquals("Yes", screen.getViewModel().getFieldValue(agree));
        // A typed value, stored at once, then corrected: the correction is what stays.
        FormElementId name = PdfScreen.field(screen, "name_required");
        androidx.sqlite.db.SupportSQLiteDatabase db =
                AppDatabase.Companion.getInstance(activity).getOpenHelper().getReadableDatabase();
        PdfScreen.type(page, name, "17");
        assertTrue("17 not stored", OfflineSignInJobTest.await(() -> "17".equals(stored(db, id, name))));
        PdfScreen.type(page, name, "18");

        // J14: save the draft; the screen goes back to the list and the values stay stored for the document.
        PdfScreen.clickMenu(activity, R.id.action_save_document);
        assertTrue("did not go back", OfflineSignInJobTest.await(
                () -> AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
        assertTrue("value not stored", OfflineSignInJobTest.await(() -> "Yes".equals(stored(db, id, agree))));
        assertTrue("correction not stored", OfflineSignInJobTest.await(() -> "18".equals(stored(db, id, name))));

        // A second document with the same field names gets its own value, kept for it alone.
        PdfDocumentFragment other = openFromList(activity, "other.pdf");
        String otherId = other.getViewModel().documentManager.documentId;
        FormElementId otherName = PdfScreen.field(other, "name_required");
        PdfScreen.type(PdfPagingZoomJobTest.renderedPage(other, 1), otherName, "240");
        PdfScreen.clickMenu(activity, R.id.action_save_document);
        assertTrue("did not go back", OfflineSignInJobTest.await(
                () -> AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
        assertTrue("other value not stored", OfflineSignInJobTest.await(() -> "240".equals(stored(db, otherId, otherName))));

        // J16: the drafts are in the current package's list; opening the first from there fills its own stored values in.
        RecyclerView list = packageList(activity);
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();
        PdfDocumentFragment again = awaitOpened(activity, screen, "draft not opened");
        assertEquals(id, again.getViewModel().documentManager.documentId);
        FormElementId agreeAgain = PdfScreen.field(again, "agree");
        assertTrue("value not restored", OfflineSignInJobTest.await(
                () -> "Yes".equals(again.getViewModel().getFieldValue(agreeAgain))));
        assertTrue(again.getViewModel().isChecked(agreeAgain));
        FormElementId nameAgain = PdfScreen.field(again, "name_required");
        assertEquals("18", again.getViewModel().getFieldValue(nameAgain));
        assertEquals("18", stored(db, id, name));
        // The page is drawn with the restored text: the field's rectangle on its bitmap holds ink.
        assertTrue("restored value not drawn", OfflineSignInJobTest.await(() -> {
            PdfPageFragment pageAgain = PdfPagingZoomJobTest.renderedPage(again, 1);
            if (pageAgain == null) return false;
            Bitmap b = pageAgain.pdfOverlayView.bitmap;
            return PdfFillAndRenderJobTest.inkIn(b, PdfFillAndRenderJobTest.onBitmap(
                    again.getViewModel(), again.getViewModel().formFields.get(nameAgain).rect, b)) > 20;
        }));
    }

    private static String stored(androidx.sqlite.db.SupportSQLiteDatabase db, String documentId, FormElementId field) {
        try (Cursor c = db.query("SELECT value FROM acro_fields_values WHERE document_id = ? AND `index` = ?",
                new Object[]{documentId, field.index})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
