/*
 * Drives the app under Robolectric against a local GatewayServer. The server's ORG1 attachment
 * tree holds three form PDFs, two under unit1 and one under unit9. The tests check what the app
 * stores in its per-user static_documents directory and what it shows in the templates tab.
 * startServer builds the tree and starts the server, and each test then signs jan in online.
 * awaitSynced polls list.json through listed until both unit1 templates have their files, and only
 * after that does a test read the browser rows or the files on disk. The server field is shared
 * with the @After hook, which closes whatever server the test started.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.StaticDocumentsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType;
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import standin.GatewayServer;

/**
 * Jobs "sync the static templates when the documents open" (J5) and "browse and open a template"
 * (J6), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StaticDocumentsJobTest {

    /**
     * Set by startServer. It stays null if a test fails before the server starts, which is why
     * close checks it first.
     */
    private GatewayServer server;

    @After
    public void close() {
        if (server != null) server.close();
    }

    /**
     * ORG1's templates, filed by org unit (the app's default filters them by the user's units):
     * unit1/a.pdf and unit1/forms/b.pdf for jan's unit, unit9/c.pdf for a unit jan is not in.
     */
    private File startServer(String name) throws Exception {
        // Each test gets its own directory under target, and it is wiped first. Files left by an
        // earlier run cannot then show up as templates.
        File root = new File("target/" + name);
        OnlineSignInJobTest.deleteTree(root);
        File attachments = new File(root, "ORG1/attachments");
        // mkdirs also creates the missing attachments and unit1 parents. It returns false for a
        // directory that already exists, so the wipe above is needed for this assertion to pass on
        // a rerun.
        assertTrue(new File(attachments, "unit1/forms").mkdirs());
        assertTrue(new File(attachments, "unit9").mkdirs());
        // formPdf writes max(2, pages) pages, so a.pdf and b.pdf both get two pages and c.pdf gets
        // three.
        TestPdfs.formPdf(new File(attachments, "unit1"), "a.pdf", 1);
        TestPdfs.formPdf(new File(attachments, "unit1/forms"), "b.pdf", 2);
        TestPdfs.formPdf(new File(attachments, "unit9"), "c.pdf", 3);
        server = OnlineSignInJobTest.startServer(root);
        // Returned so the sync test can read the served files for comparison and delete one of
        // them.
        return attachments;
    }

    /** filesDir/static_documents/<md5hex("ORG1+jan")>/ */
    static File staticDir() throws Exception {
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        // Recomputes the directory name the app is expected to use. The MD5 digest of "ORG1+jan"
        // in UTF-8 is read as a positive BigInteger (signum 1) and printed in base 16.
        byte[] digest = MessageDigest.getInstance("MD5").digest("ORG1+jan".getBytes(StandardCharsets.UTF_8));
        return new File(app.getFilesDir(), "static_documents/" + new BigInteger(1, digest).toString(16));
    }

    /** list.json by template name: the entry the app keeps, or an empty map while there is none (or it is being written). */
    static Map<String, JsonObject> listed() throws Exception {
        Map<String, JsonObject> out = new HashMap<>();
        File list = new File(staticDir(), "list.json");
        // Before the first sync there is no list.json. That counts as an empty list rather than a
        // failure, so the await loops keep polling.
        if (!list.isFile()) return out;
        JsonArray array;
        try {
            array = new Gson().fromJson(new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8), JsonArray.class);
        } catch (com.google.gson.JsonParseException partlyWritten) {
            return out;
        }
        // Gson returns null for an empty file, which is treated like a missing one.
        if (array == null) return out;
        // Entries are keyed by their name field, so a second entry with the same name would
        // replace the first. Each value keeps the whole entry; the tests read name, path,
        // localFilePath and id from it.
        for (JsonElement e : array) out.put(e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject());
        return out;
    }

    /**
     * Turns an entry's localFilePath into a File. The tests check that it exists, check its bytes
     * and check its parent directory.
     */
    private static File local(JsonObject entry) {
        return new File(entry.get("localFilePath").getAsString());
    }

    /** Waits until the first sync has listed both of unit1's templates with their files. */
    private static void awaitSynced() throws Exception {
        // The message is built once, before the wait, so on a timeout it shows the names that were
        // listed when waiting began.
        assertTrue("listed: " + listed().keySet(), OfflineSignInJobTest.await(() -> {
            try {
                // listed() is read again for each check. If the two entries were, say, a.pdf and
                // c.pdf, get("b.pdf") would be null and local would throw, which the catch below
                // turns into a failure.
                return listed().size() == 2 && local(listed().get("a.pdf")).isFile() && local(listed().get("b.pdf")).isFile();
            } catch (Exception e) {
                // Rethrowing ends the wait at once with the cause attached, instead of quietly
                // returning false until the timeout.
                throw new AssertionError(e);
            }
        }));
    }

    /**
     * The tapped views of the tree, laid out, by the name they show: a directory's row, a file's
     * content container (it takes the tap on a file row).
     */
    private static Map<String, View> rows(View root) {
        // Measuring and laying out the list at a fixed 1000 by 2000 pixels makes the RecyclerView
        // create and bind the rows that fit, so there are children to read. Rows beyond that
        // height are not returned.
        RecyclerView list = root.findViewById(R.id.staticDocumentsRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // Keeps the on-screen order. The assertions compare key sets, so they do not depend on it.
        Map<String, View> out = new java.util.LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView file = row.findViewById(R.id.fileName);
            TextView dir = row.findViewById(R.id.directoryName);
            // A file row is keyed by its name but mapped to its container view, the view the tests
            // click. A directory row maps to the row itself. Children with neither text view are
            // skipped.
            if (file != null) out.put(file.getText().toString(), row.findViewById(R.id.container));
            else if (dir != null) out.put(dir.getText().toString(), row);
        }
        return out;
    }

    @Test
    public void browsesTheTemplatesAndOpensOneInThePdfScreen() throws Exception {
        startServer("static-browse");
        MainActivity activity = OnlineSignInJobTest.signInOnline();
        // Waits for the stored templates first, so the browser has them to show when its tab
        // opens.
        awaitSynced();
        DocumentsPagerFragment pager = (DocumentsPagerFragment) AppStartTest.currentScreen(activity);
        BottomNavigationView navigation = pager.requireView().findViewById(R.id.bottomNavigationView);
        // Selecting the bottom navigation item moves the pager to the templates page.
        navigation.setSelectedItemId(R.id.navigation_static_documents);
        StaticDocumentsFragment[] page = new StaticDocumentsFragment[1];
        assertTrue(OfflineSignInJobTest.await(() -> {
            // Pager child fragments are looked up by the tag "f" followed by the current item
            // index. The one-element array carries the result out of the lambda.
            Fragment f = pager.getChildFragmentManager().findFragmentByTag("f" + pager.getViewPager().getCurrentItem());
            // A page whose view has not been created yet counts as not found, because requireView
            // is called on it next.
            page[0] = f instanceof StaticDocumentsFragment && f.getView() != null ? (StaticDocumentsFragment) f : null;
            return page[0] != null;
        }));
        View root = page[0].requireView();
        // unit1's folder is the top level: a.pdf and the folder forms, not unit9's c.pdf.
        assertTrue("rows: " + rows(root).keySet(), OfflineSignInJobTest.await(
                () -> rows(root).keySet().equals(java.util.Set.of("a.pdf", "forms"))));
        // Tapping the directory row expands it in place. b.pdf joins a.pdf and forms, so the key
        // set grows from two to three.
        rows(root).get("forms").performClick();
        assertTrue("rows: " + rows(root).keySet(), OfflineSignInJobTest.await(
                () -> rows(root).keySet().equals(java.util.Set.of("a.pdf", "forms", "b.pdf"))));

        // Tapping the file's container navigates to the PDF screen.
        rows(root).get("b.pdf").performClick();
        assertTrue(OfflineSignInJobTest.await(() -> AppStartTest.currentScreen(activity) instanceof PdfDocumentFragment));
        PdfDocumentFragment pdf = (PdfDocumentFragment) AppStartTest.currentScreen(activity);
        Bundle args = pdf.requireArguments();
        // The screen's arguments carry the ATTACHMENT type and the same localFilePath that
        // list.json records for b.pdf.
        assertEquals(DocumentType.ATTACHMENT, args.get("document_type"));
        assertEquals(listed().get("b.pdf").get("localFilePath").getAsString(), args.getString("document_path"));
        // The PDF engine has the template open: its form fields are read.
        assertTrue(OfflineSignInJobTest.await(() -> !pdf.getViewModel().formFields.isEmpty()));
        // The view model's documents map is keyed by the id list.json gives b.pdf, and the entry
        // under that id is named b.pdf.
        assertEquals("b.pdf", pdf.getViewModel().getDocumentsLive().getValue().get(listed().get("b.pdf").get("id").getAsString()).name);
    }

    @Test
    public void syncsTheTemplatesAndDeletesOnlyTheOneRemovedOnTheServer() throws Exception {
        File attachments = startServer("static-sync");
        OnlineSignInJobTest.signInOnline();
        awaitSynced();
        Map<String, JsonObject> first = listed();
        // The path field is the file's place under the organization's attachments, subfolders
        // included. The map key is the bare file name.
        assertEquals("unit1/forms/b.pdf", first.get("b.pdf").get("path").getAsString());
        // Each stored copy must equal its served file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(attachments, "unit1/a.pdf").toPath()), Files.readAllBytes(local(first.get("a.pdf")).toPath()));
        assertArrayEquals(Files.readAllBytes(new File(attachments, "unit1/forms/b.pdf").toPath()), Files.readAllBytes(local(first.get("b.pdf")).toPath()));
        // The copies sit directly in the per-user directory, not in unit subfolders. Canonical
        // forms keep relative or linked spellings of the same directory from failing the
        // comparison.
        assertEquals(staticDir().getCanonicalFile(), local(first.get("a.pdf")).getParentFile().getCanonicalFile());

        // The server drops b.pdf; the documents open again after the next sign-in.
        assertTrue(new File(attachments, "unit1/forms/b.pdf").delete());
        // A second online sign-in starts the next sync against the changed tree.
        OnlineSignInJobTest.signInOnline();
        assertTrue("listed: " + listed().keySet(), OfflineSignInJobTest.await(() -> {
            try {
                return listed().keySet().equals(java.util.Set.of("a.pdf"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        // The old path is taken from the first list, because the new list no longer names b.pdf.
        assertFalse(local(first.get("b.pdf")).exists());
        // a.pdf is kept as it was, not fetched again.
        assertEquals(first.get("a.pdf"), listed().get("a.pdf"));
        assertTrue(local(first.get("a.pdf")).isFile());
        // Both arrays are sorted because File.list returns names in no set order. The directory
        // must hold exactly the a.pdf copy and list.json, so no leftover or temporary file may
        // remain.
        String[] files = staticDir().list();
        java.util.Arrays.sort(files);
        String[] expected = {local(first.get("a.pdf")).getName(), "list.json"};
        java.util.Arrays.sort(expected);
        assertArrayEquals(expected, files);
    }
}
