/*
 * Seeds a user and places one ZIP in that user's unsent-packages directory before sign-in. It then
 * signs in offline and waits for MainActivity's banner to show the formatted count for one
 * package. The ZIP holds a single notification.properties entry whose recipients value is empty.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;

/** Job "show the unsent packages" (J14): a stored package ZIP shows in MainActivity's banner. */
@RunWith(RobolectricTestRunner.class)
public class UnsentPackagesJobTest {

    @Test
    public void storedPackageOfTheSignedInUserShowsInTheBanner() throws Exception {
        PdfSignerApplication app = OfflineSignInJobTest.seed();
        // filesDir/unsent-packages/<md5hex(organization + "+" + login)>/, login as the session keeps it.
        byte[] digest = MessageDigest.getInstance("MD5").digest("ORG1+jan".getBytes(StandardCharsets.UTF_8));
        File dir = new File(app.getFilesDir(), "unsent-packages/" + new BigInteger(1, digest).toString(16));
        // Passes whether the directory already exists or is created here.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        // The stream is closed before sign-in, so the ZIP is complete when the app counts it.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "package1.zip")))) {
            zip.putNextEntry(new ZipEntry("notification.properties"));
            zip.write("recipients=\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }

        // The sign-in name is written Jan, yet the directory above is keyed by jan.
        MainActivity activity = OfflineSignInJobTest.signInOffline("Jan", "1234");
        String expected = app.getString(R.string.unsent_packages_count, 1);
        View banner = activity.findViewById(R.id.unsentPackagesConstraintLayout);
        // The text is checked inside the wait too, so a banner made visible before its count is
        // set does not end the wait early.
        assertTrue(OfflineSignInJobTest.await(() -> banner.getVisibility() == View.VISIBLE
                && expected.contentEquals(activity.unsentPackagesTextView.getText())));
        assertEquals(expected, activity.unsentPackagesTextView.getText().toString());
    }
}
