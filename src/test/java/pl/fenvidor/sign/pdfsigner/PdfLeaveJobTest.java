/*
 * Drives the document screen through leaving without saving under Robolectric. It opens a
 * generated two-page form PDF through an ACTION_VIEW intent aimed at PdfDocumentActivity. It waits
 * until the view model reports the document loaded and page 1 rendered, then edits a field through
 * PdfScreen so there is something to discard. After Back and a positive click on the discard
 * dialog, it checks three things: the activity finishes with RESULT_CANCELED, the document id is
 * gone from the signing package once the activity is destroyed, and the form engine's worker
 * thread has stopped.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.signing.SigningProcessState;
import app.ui.PdfPageFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel;

/** J14/J17: the user changes a PDF handed over by another app, presses Back and confirms leaving without saving. */
@RunWith(RobolectricTestRunner.class)
public class PdfLeaveJobTest {

    @Test
    public void discardingChangesDropsTheDocument() throws Exception {
        NewProcess.startApp(null);
        File pdf = TestPdfs.formPdf(RuntimeEnvironment.getApplication().getCacheDir(), "leave.pdf", 2);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf))
                .setClassName(RuntimeEnvironment.getApplication(), PdfDocumentActivity.class.getName());
        // setup() takes the activity through create, start and resume, so the nav host already
        // exists; the controller is kept because the test later drives pause, stop and destroy
        // itself.
        ActivityController<PdfDocumentActivity> controller = Robolectric.buildActivity(PdfDocumentActivity.class, intent).setup();
        PdfDocumentActivity activity = controller.get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Idling the main looper lets the navigation host commit its start destination; before
        // that, getPrimaryNavigationFragment may still return null.
        shadowOf(Looper.getMainLooper()).idle();
        PdfDocumentFragment fragment = (PdfDocumentFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        PdfDocumentViewModel vm = fragment.getViewModel();
        // Loading and rendering run outside the test's control, so waitFor polls for up to ten
        // seconds and the asserts fail the test if either never happens.
        assertTrue(PdfPagingZoomJobTest.waitFor(() -> Boolean.TRUE.equals(vm.isLoaded().getValue())));
        assertTrue(PdfPagingZoomJobTest.waitFor(() -> PdfPagingZoomJobTest.renderedPage(fragment, 1) != null));
        PdfPageFragment page = PdfPagingZoomJobTest.renderedPage(fragment, 1);
        // The test relies on this edit to make Back ask before leaving.
        PdfScreen.type(page, PdfScreen.field(fragment, "name_required"), "Jan");

        // The package and the id are captured while the document is still in it, so the same
        // objects can be checked after the activity is gone.
        SigningProcessState pkg = vm.getDocumentState();
        String id = vm.documentManager.documentId;
        assertTrue(pkg.getDocuments().containsKey(id));

        // Back asks first; the user confirms leaving.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = null;
        // The dialog is searched among the document fragment's children; if several matched, the
        // last one would be used.
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f instanceof PdfDocumentFragment.DiscardChangesDialog) dialog = (DialogFragment) f;
        }
        assertNotNull("no discard dialog", dialog);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen closes without handing a document back, and the working package ends with nothing in it.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The package is only expected to lose the document after full teardown, so the check
        // follows destroy and another looper idle.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("document kept in the package", pkg.getDocuments().containsKey(id));
        // J17: the engine's worker thread ends with the screen.
        vm.formEngine.getWorkerThread().join(10_000);
        // join returns after at most ten seconds even if the thread still runs, so this assertion
        // is what tells a finished thread from a timed-out join.
        assertFalse("engine thread still running", vm.formEngine.getWorkerThread().isAlive());
    }
}
