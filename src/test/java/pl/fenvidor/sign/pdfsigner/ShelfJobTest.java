/*
 * Checks that a signing package saved while leaving the documents screen is listed on the shelf
 * and, when tapped, becomes the signing in progress again with its documents. The test opens two
 * documents served by a local GatewayServer, saves the package under a name through the
 * unsaved-documents and package-name dialogs, checks the packages table, then calls resume and
 * compares the restored state with the documents table and the files on disk.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.signing.SigningProcessState;
import app.signing.SigningProcessStateHolder;
import app.ui.ShelfFragment;
import app.ui.SignedDocumentsFragment;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import standin.GatewayServer;

/** Job "shelf: list saved packages and resume one" (J10). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShelfJobTest {

    /**
     * Closed after each test when one was started.
     */
    private GatewayServer server;

    @After
    public void close() {
        if (server != null) server.close();
    }

    /** Taps the package of that name on the shelf; returns it once it is the signing in progress again. */
    static SigningProcessState resume(DocumentsPagerFragment pager, String name) throws Exception {
        // The shelf tab is selected first so its ShelfFragment page exists.
        PackageJobTest.selectTab(pager, R.id.navigation_shelf);
        ShelfFragment shelf = PackageJobTest.page(pager, ShelfFragment.class);
        RecyclerView list = shelf.requireView().findViewById(R.id.recyclerView);
        android.view.View[] row = new android.view.View[1];
        assertTrue(OfflineSignInJobTest.await(() -> {
            // The list is laid out again on each pass, so rows bound since the last check become
            // children that can be searched.
            PackageJobTest.layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView shown = list.getChildAt(i).findViewById(R.id.packageNameTextView);
                // Only rows currently laid out are searched; if several carry the name, the last
                // one wins.
                if (name.contentEquals(shown.getText())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        }));
        row[0].performClick();
        SigningProcessStateHolder holder = pager.getViewModel().getSigningProcessStateHolder();
        // The tap is handled asynchronously, so the holder is polled until it holds a signing
        // state.
        assertTrue(OfflineSignInJobTest.await(() -> holder.getState() instanceof SigningProcessState));
        return (SigningProcessState) holder.getState();
    }

    @Test
    public void savedPackageIsListedAndResumesAsTheCurrentOne() throws Exception {
        // Serves a.pdf and b.pdf to the signed-in user.
        server = PackageJobTest.serve(new File("target/shelf-j10"), "a.pdf", "b.pdf");
        MainActivity activity = OnlineSignInJobTest.signInOnline();
        DocumentsPagerFragment pager = PackageJobTest.openDocuments(activity, "a.pdf", "b.pdf");
        SigningProcessStateHolder holder = pager.getViewModel().getSigningProcessStateHolder();
        // Kept to find the package's database rows and to confirm that the same package comes
        // back.
        String packageId = ((SigningProcessState) holder.getState()).getPackageId();

        // Saved on the way out: back, "save documents", a name, OK.
        activity.getOnBackPressedDispatcher().onBackPressed();
        DocumentsPagerFragment.UnsavedDocumentsDialog unsaved =
                PackageJobTest.dialog(pager, DocumentsPagerFragment.UnsavedDocumentsDialog.class);
        assertNotNull(unsaved);
        PackageJobTest.press(unsaved, R.string.save_documents);
        DocumentsPagerFragment.PackageNameDialog name = PackageJobTest.dialog(pager, DocumentsPagerFragment.PackageNameDialog.class);
        assertNotNull(name);
        // The edit text is reached through a static field of the dialog class.
        DocumentsPagerFragment.PackageNameDialog.packageNameEditText.setText("Shelved");
        PackageJobTest.press(name, R.string.ok);
        // Saving ends the current signing and stores the name with is_saved set; the query joins
        // both into one string, expected to be Shelved/1.
        assertTrue(OfflineSignInJobTest.await(() -> !(holder.getState() instanceof SigningProcessState)
                && PackageJobTest.rows("SELECT name || '/' || is_saved FROM packages WHERE package_id = ?", packageId)
                        .equals(Arrays.asList("Shelved/1"))));

        // The shelf lists it; a tap makes it the signing in progress again.
        SigningProcessState resumed = resume(pager, "Shelved");
        assertEquals(packageId, resumed.getPackageId());
        assertEquals("Shelved", resumed.getPackageName());
        // getRestored marks the state as resumed from the shelf.
        assertTrue(resumed.getRestored());
        // Order matters: the documents map's keys must follow the documents rows in query order.
        assertEquals(PackageJobTest.rows("SELECT document_id FROM documents WHERE package_id = ?", packageId),
                Arrays.asList(resumed.getDocuments().keySet().toArray()));
        // Every stored path must still point to an existing file.
        for (String path : PackageJobTest.rows("SELECT path FROM documents WHERE package_id = ?", packageId)) {
            assertTrue(path, new File(path).isFile());
        }
        SignedDocumentsFragment signed = PackageJobTest.page(pager, SignedDocumentsFragment.class);
        RecyclerView documents = signed.documentsRecyclerView;
        assertTrue(OfflineSignInJobTest.await(() -> {
            PackageJobTest.layout(documents);
            // Two rows, one per served document.
            return documents.getChildCount() == 2;
        }));
        assertEquals("a.pdf", ((TextView) documents.getChildAt(0).findViewById(R.id.fileName)).getText().toString());
    }
}
