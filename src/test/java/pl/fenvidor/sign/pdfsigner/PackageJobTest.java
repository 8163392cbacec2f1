package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TreeAdapter;
import app.signing.IdleSigningState;
import app.signing.SigningProcessState;
import app.ui.SignedDocumentsFragment;
import app.ui.StaticDocumentsFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import pl.fenvidor.sign.pdfsigner.application.infrastructure.database.AppDatabase;
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentItem;
import standin.GatewayServer;

/**
 * Jobs on the current package (SIGNED_DOCS tab): list, open, swipe-cancel and cancel it (J8), save
 * and name it (J9), discard it when leaving (J15), the unsaved-packages warning (J19) and leaving
 * the pager (J20). The package is made as the app makes it: static documents synced from the
 * server stand-in are opened and kept ("save document").
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PackageJobTest {

    private GatewayServer server;

    @After
    public void close() {
        // The J20 test signs in offline and never starts a server, so the field can stay null.
        if (server != null) server.close();
    }

    /** A server whose ORG1 offers the given PDFs as static documents of unit1 and allows saving packages. */
    static GatewayServer serve(File root, String... names) throws Exception {
        File docs = new File(root, "ORG1/attachments/unit1");
        docs.mkdirs();
        for (String name : names) TestPdfs.formPdf(docs, name, 2);
        // Replaces the whole settings file with only savingPackagesEnabled; it is written before
        // startServer so the app's start already loads it.
        Files.write(new File(root, "ORG1/settings.properties").toPath(),
                "savingPackagesEnabled=true\n".getBytes(StandardCharsets.UTF_8));
        return OnlineSignInJobTest.startServer(root);
    }

    /**
     * The cast is unchecked but guarded by isInstance; the result is null when the pager has not
     * created that page yet, for example before its tab is selected.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(DocumentsPagerFragment pager, Class<T> type) {
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    /**
     * Idles the main looper first so a dialog fragment shown by the click just before is committed
     * and found; returns null if none is there, which callers check with assertNotNull or poll
     * with await.
     */
    static <T extends DialogFragment> T dialog(Fragment parent, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Measures and lays the list out at exactly 800 by 1200 pixels so the RecyclerView creates
     * child views for its rows; only rows that fit in that height become children that the helpers
     * below can read.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
    }

    static void selectTab(DocumentsPagerFragment pager, int itemId) throws InterruptedException {
        com.google.android.material.bottomnavigation.BottomNavigationView navigation =
                pager.requireView().findViewById(R.id.bottomNavigationView);
        navigation.setSelectedItemId(itemId);
        // A fixed five rounds of idling with 20 ms pauses, about 100 ms, lets the tab switch
        // create its page; callers that need loaded data still poll with await afterwards.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * In the STATIC_DOCS tab taps each named document, waits for the PDF screen to show it and
     * keeps it with "save document", which brings the user back to the pager.
     */
    static DocumentsPagerFragment openDocuments(MainActivity activity, String... names) throws Exception {
        // The pager is read again on each pass because saving a document returns to the pager
        // screen anew, so an instance from the previous pass cannot be reused.
        for (String name : names) {
            DocumentsPagerFragment pager = (DocumentsPagerFragment) AppStartTest.currentScreen(activity);
            selectTab(pager, R.id.navigation_static_documents);
            StaticDocumentsFragment statics = page(pager, StaticDocumentsFragment.class);
            // Waits until the adapter shows exactly as many nodes as names were asked for, so the
            // server must offer the same files; serve(root, "a.pdf", "b.pdf") with
            // openDocuments(activity, "a.pdf", "b.pdf") waits for 2 nodes.
            assertTrue("no static documents", OfflineSignInJobTest.await(() -> statics.getView() != null
                    && statics.staticDocsAdapter.visibleNodes.size() == names.length));
            RecyclerView list = statics.staticDocumentsRecyclerView;
            layout(list);
            View row = null;
            // Each child row is matched to its document through the holder's adapter position in
            // visibleNodes, since child index and adapter position need not agree; the row's
            // container view is the one that is clicked.
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                DocumentItem item = ((TreeAdapter.TreeNode<DocumentItem>) statics.staticDocsAdapter.visibleNodes
                        .get(holder.getBindingAdapterPosition())).mate;
                if (name.equals(item.name)) row = list.getChildAt(i).findViewById(R.id.container);
            }
            assertNotNull(name, row);
            row.performClick();
            PdfDocumentFragment[] pdf = new PdfDocumentFragment[1];
            assertTrue("no PDF screen for " + name, OfflineSignInJobTest.await(() -> {
                Fragment screen = AppStartTest.currentScreen(activity);
                if (!(screen instanceof PdfDocumentFragment)) return false;
                pdf[0] = (PdfDocumentFragment) screen;
                // Loaded (the engine reports true) and editable, so "save document" is offered.
                return Boolean.TRUE.equals(pdf[0].getViewModel().isLoaded().getValue())
                        && Boolean.TRUE.equals(pdf[0].getViewModel().getCanEdit().getValue());
            }));
            // "Save document" keeps the opened PDF in the current package; the first save creates
            // the package, which the tests then read through the signing state.
            shadowOf(activity).clickMenuItem(R.id.action_save_document);
            assertTrue("not back on the pager", OfflineSignInJobTest.await(
                    () -> AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
        }
        return (DocumentsPagerFragment) AppStartTest.currentScreen(activity);
    }

    /** The first column of each row the query gives. */
    static List<String> rows(String sql, Object... args) {
        Application app = RuntimeEnvironment.getApplication();
        List<String> out = new ArrayList<>();
        try (Cursor c = AppDatabase.Companion.getInstance(app).getOpenHelper().getReadableDatabase().query(sql, args)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    /**
     * Takes the folder path stored with the package; get(0) throws IndexOutOfBoundsException if no
     * packages row has that id.
     */
    static File packageDir(String packageId) {
        List<String> paths = rows("SELECT path FROM packages WHERE package_id = ?", packageId);
        return new File(paths.get(0));
    }

    /**
     * Reads the fileName text of each laid-out child in child order, so the result follows what is
     * on screen rather than the database.
     */
    private static List<String> shownNames(RecyclerView list) {
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.fileName)).getText().toString());
        }
        return names;
    }

    /** J8: the current package's documents are listed, one opens, a swipe cancels one, the menu cancels all. */
    @Test
    public void currentPackageListsOpensSwipesAwayAndCancels() throws Exception {
        server = serve(new File("target/package-j8"), "a.pdf", "b.pdf");
        MainActivity activity = OnlineSignInJobTest.signInOnline();
        DocumentsPagerFragment pager = openDocuments(activity, "a.pdf", "b.pdf");
        SigningProcessState state = (SigningProcessState) pager.getViewModel().getSigningProcessStateHolder().getState();
        String packageId = state.getPackageId();
        File dir = packageDir(packageId);
        // Two saved documents mean two files in the package's folder.
        assertEquals(2, dir.list().length);

        selectTab(pager, R.id.navigation_signed_documents);
        SignedDocumentsFragment signed = page(pager, SignedDocumentsFragment.class);
        RecyclerView list = signed.documentsRecyclerView;
        assertEquals(Arrays.asList("a.pdf", "b.pdf"), shownNames(list));

        // Open: a tap on a row shows that document in the PDF screen; "save document" comes back.
        list.getChildAt(0).performClick();
        // The document id of a.pdf is looked up so the PDF screen can be checked to show exactly
        // that document.
        String aId = rows("SELECT document_id FROM documents WHERE package_id = ? AND name = ?", packageId, "a.pdf").get(0);
        assertTrue(OfflineSignInJobTest.await(() -> AppStartTest.currentScreen(activity) instanceof PdfDocumentFragment
                && aId.equals(((PdfDocumentFragment) AppStartTest.currentScreen(activity)).getViewModel().getDocument().documentId)));
        shadowOf(activity).clickMenuItem(R.id.action_save_document);
        assertTrue(OfflineSignInJobTest.await(() -> AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
        // Saving returned to the pager screen anew, so the pager, its signed page and its list are
        // all fetched again before further use.
        pager = (DocumentsPagerFragment) AppStartTest.currentScreen(activity);
        selectTab(pager, R.id.navigation_signed_documents);
        signed = page(pager, SignedDocumentsFragment.class);
        list = signed.documentsRecyclerView;
        assertEquals(Arrays.asList("a.pdf", "b.pdf"), shownNames(list));

        // Swipe-cancel b.pdf through the list's ItemTouchHelper callback.
        String bPath = rows("SELECT path FROM documents WHERE package_id = ? AND name = ?", packageId, "b.pdf").get(0);
        // Calls the ItemTouchHelper callback's onSwiped directly with the END direction instead of
        // a touch gesture; child 1 is b.pdf, as the list order checked above shows.
        swipeCallback(list).onSwiped(list.getChildViewHolder(list.getChildAt(1)), ItemTouchHelper.END);
        RecyclerView shown = list;
        // The app removes the file and the database row in the background, so both are polled for:
        // b.pdf's file must be gone and only a.pdf must remain in the package.
        assertTrue(OfflineSignInJobTest.await(() -> !new File(bPath).exists()
                && rows("SELECT name FROM documents WHERE package_id = ?", packageId).equals(Arrays.asList("a.pdf"))));
        assertEquals(Arrays.asList("a.pdf"), shownNames(shown));

        // Cancel the whole package from the menu: the package, its rows and its folder go.
        shadowOf(activity).clickMenuItem(R.id.action_cancel_signed_documents_package);
        // The cancel dialog is a child of the signed documents page, not of the pager, so it is
        // looked up there.
        SignedDocumentsFragment.CancelSignedDocumentsDialog cancel = dialog(signed, SignedDocumentsFragment.CancelSignedDocumentsDialog.class);
        assertNotNull(cancel);
        press(cancel, R.string.yes);
        // Cancelling removes the package folder, its packages row and all its documents rows; each
        // is checked because they go separately and in the background.
        assertTrue(OfflineSignInJobTest.await(() -> !dir.exists()
                && rows("SELECT package_id FROM packages WHERE package_id = ?", packageId).isEmpty()
                && rows("SELECT document_id FROM documents WHERE package_id = ?", packageId).isEmpty()));
        // With the package gone there is no current package any more, so the signing state is idle
        // and the list shows no rows.
        assertTrue(pager.getViewModel().getSigningProcessStateHolder().getState() instanceof IdleSigningState);
        assertEquals(0, shownNames(shown).size());
    }

    /** Presses the dialog's button that shows the given text. */
    static void press(DialogFragment dialog, int text) {
        AlertDialog alert = (AlertDialog) dialog.requireDialog();
        String label = alert.getContext().getString(text);
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            if (alert.getButton(which) != null && label.contentEquals(alert.getButton(which).getText())) {
                alert.getButton(which).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** J9: "save package" asks for a name and stores it with the package, which stops being the current one. */
    @Test
    public void savePackageNamesAndStoresIt() throws Exception {
        server = serve(new File("target/package-j9"), "a.pdf");
        MainActivity activity = OnlineSignInJobTest.signInOnline();
        DocumentsPagerFragment pager = openDocuments(activity, "a.pdf");
        String packageId = ((SigningProcessState) pager.getViewModel().getSigningProcessStateHolder().getState()).getPackageId();
        File dir = packageDir(packageId);
        selectTab(pager, R.id.navigation_signed_documents);
        SignedDocumentsFragment signed = page(pager, SignedDocumentsFragment.class);
        // The options menu is rebuilt and the looper idled so it reflects the signed documents tab
        // before the "save package" item is checked.
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_save_package).isVisible());

        shadowOf(activity).clickMenuItem(R.id.action_save_package);
        SignedDocumentsFragment.PackageNameDialog name = dialog(signed, SignedDocumentsFragment.PackageNameDialog.class);
        assertNotNull(name);
        // Typing a name is what enables OK, which the next line checks before pressing it.
        name.packageNameEditText.setText("Contract 7");
        assertTrue(((AlertDialog) name.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        press(name, R.string.ok);
        // Name and is_saved are joined into one column because rows reads only the first;
        // "Contract 7/1" means the name was stored and the package marked saved.
        assertTrue(OfflineSignInJobTest.await(() -> rows("SELECT name || '/' || is_saved FROM packages WHERE package_id = ?", packageId)
                .equals(Arrays.asList("Contract 7/1"))));
        assertEquals(Arrays.asList("a.pdf"), rows("SELECT name FROM documents WHERE package_id = ?", packageId));
        // Unlike cancelling, saving keeps the package folder with its one document file.
        assertEquals(1, dir.list().length);
        // A saved package is no longer the current one, so the signing state is idle and the
        // signed documents list is empty.
        assertTrue(pager.getViewModel().getSigningProcessStateHolder().getState() instanceof IdleSigningState);
        assertEquals(0, shownNames(signed.documentsRecyclerView).size());
    }

    /** J15: leaving with "delete documents" discards the current package: its rows and files go, the app closes. */
    @Test
    public void leavingWithDeleteDocumentsDiscardsThePackage() throws Exception {
        server = serve(new File("target/package-j15"), "a.pdf", "b.pdf");
        MainActivity activity = OnlineSignInJobTest.signInOnline();
        DocumentsPagerFragment pager = openDocuments(activity, "a.pdf", "b.pdf");
        String packageId = ((SigningProcessState) pager.getViewModel().getSigningProcessStateHolder().getState()).getPackageId();
        File dir = packageDir(packageId);
        // The document paths are read before the discard, since afterwards their rows are gone and
        // the files could no longer be found.
        List<String> paths = rows("SELECT path FROM documents WHERE package_id = ?", packageId);
        assertEquals(2, paths.size());

        // Back with a current package open shows the unsaved documents dialog on the pager.
        activity.getOnBackPressedDispatcher().onBackPressed();
        DocumentsPagerFragment.UnsavedDocumentsDialog unsaved = dialog(pager, DocumentsPagerFragment.UnsavedDocumentsDialog.class);
        assertNotNull(unsaved);
        press(unsaved, R.string.delete_documents);
        // The activity is already finishing right after the press, while the rows and files are
        // deleted in the background and polled for below.
        assertTrue(activity.isFinishing());
        assertTrue(OfflineSignInJobTest.await(() -> !dir.exists()
                && rows("SELECT package_id FROM packages WHERE package_id = ?", packageId).isEmpty()
                && rows("SELECT document_id FROM documents WHERE package_id = ?", packageId).isEmpty()));
        for (String path : paths) assertFalse(path, new File(path).exists());
        assertTrue(pager.getViewModel().getSigningProcessStateHolder().getState() instanceof IdleSigningState);
    }

    /** J19: a package left unsaved (the app closed while signing) is warned about when the pager opens again. */
    @Test
    public void unsavedPackageIsWarnedAboutWhenThePagerOpens() throws Exception {
        server = serve(new File("target/package-j19"), "a.pdf");
        MainActivity first = OnlineSignInJobTest.signInOnline();
        DocumentsPagerFragment pager = openDocuments(first, "a.pdf");
        String packageId = ((SigningProcessState) pager.getViewModel().getSigningProcessStateHolder().getState()).getPackageId();
        // is_saved is "0": the package was never saved, which is what the warning after the next
        // start is about.
        assertEquals(Arrays.asList("0"), rows("SELECT is_saved FROM packages WHERE package_id = ?", packageId));

        // The app starts again and the user signs in again.
        ((pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication) RuntimeEnvironment.getApplication()).onCreate();
        MainActivity again = OnlineSignInJobTest.signInOnline();
        DocumentsPagerFragment reopened = (DocumentsPagerFragment) AppStartTest.currentScreen(again);
        // The warning appears only once the reopened pager has loaded the packages, so the dialog
        // is polled for instead of looked up once.
        assertTrue(OfflineSignInJobTest.await(
                () -> dialog(reopened, DocumentsPagerFragment.UnsavedPackagesDialog.class) != null));
        AlertDialog alert = (AlertDialog) dialog(reopened, DocumentsPagerFragment.UnsavedPackagesDialog.class).requireDialog();
        assertTrue(alert.isShowing());
    }

    /** J20: back on the pager without a package asks to close; "yes" signs the flags out and closes the app. */
    @Test
    public void backOnThePagerAsksAndCloses() throws Exception {
        // The J20 pager is reached by an offline sign-in of the seeded user, so no server or
        // package exists and back has no package to warn about.
        OfflineSignInJobTest.seed();
        MainActivity activity = OfflineSignInJobTest.signInOffline("Jan", "1234");
        assertTrue(OfflineSignInJobTest.await(() -> AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
        DocumentsPagerFragment pager = (DocumentsPagerFragment) AppStartTest.currentScreen(activity);
        // Back on the pager without a package shows the exit dialog; the activity keeps running
        // until "yes" is pressed.
        activity.getOnBackPressedDispatcher().onBackPressed();
        DocumentsPagerFragment.ExitConfirmDialog exit = dialog(pager, DocumentsPagerFragment.ExitConfirmDialog.class);
        assertNotNull(exit);
        assertFalse(activity.isFinishing());
        press(exit, R.string.yes);
        assertTrue(activity.isFinishing());
        // After "yes", the authorization helper's signInAgainRequired holds FALSE, read straight
        // from the pager's view model.
        assertEquals(Boolean.FALSE, pager.getViewModel().getAuthorizationHelper().signInAgainRequired.getValue());
    }

    /**
     * An ItemTouchHelper attached to a RecyclerView is one of its item decorations, so it is found
     * by scanning them; its callback sits in the private field mCallback and is read by
     * reflection, which depends on that field name in the androidx library. A list without one
     * throws an AssertionError.
     */
    static ItemTouchHelper.Callback swipeCallback(RecyclerView list) throws Exception {
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
                field.setAccessible(true);
                return (ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(i));
            }
        }
        throw new AssertionError("no ItemTouchHelper on the list");
    }
}
