package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DeviceDocumentsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.OrgUnitAndDeviceFragment;
import standin.GatewayServer;

/**
 * Jobs "choose the org unit and printer" (J14) and "list the documents sent to that printer" (J4),
 * from the PRINTER_DOCS tab against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PrinterDocumentsJobTest {

    private GatewayServer server;

    @After
    public void close() {
        if (server != null) server.close();
    }

    /** ORG1 with device routing on (the PRINTER_DOCS tab); jan's unit1 has printers P1 (two PDFs) and P2. */
    private File startServer(String name) throws Exception {
        File root = new File("target/" + name);
        OnlineSignInJobTest.deleteTree(root);
        File org = new File(root, "ORG1");
        assertTrue(new File(org, "printers/unit1/P1").mkdirs());
        assertTrue(new File(org, "printers/unit1/P2").mkdirs());
        TestPdfs.formPdf(new File(org, "printers/unit1/P1"), "invoice.pdf", 1);
        TestPdfs.formPdf(new File(org, "printers/unit1/P1"), "contract.pdf", 1);
        TestPdfs.formPdf(new File(org, "printers/unit1/P2"), "other.pdf", 1);
        Files.write(new File(org, "settings.properties").toPath(),
                "deviceRoutingEnabled=true\n".getBytes(StandardCharsets.UTF_8));
        server = OnlineSignInJobTest.startServer(root);
        return org;
    }

    /**
     * After sign-in the gateway makes jan a consultant of unit2 too (it has no printers). With two units
     * the screen selects none by itself (a single unit it selects with Spinner.setSelection(int), which
     * Robolectric's shadow reports twice, so the printers would come twice).
     */
    private static void addSecondUnit(File org) throws Exception {
        Files.write(new File(org, "roles/jan").toPath(),
                "unit1\tUnit one\tROLE_POS_CONSULTANT\nunit2\tUnit two\tROLE_POS_CONSULTANT\n".getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the PRINTER_DOCS tab and returns its page. */
    private static DeviceDocumentsFragment openPrinterTab(MainActivity activity) throws Exception {
        DocumentsPagerFragment pager = (DocumentsPagerFragment) AppStartTest.currentScreen(activity);
        BottomNavigationView navigation = pager.requireView().findViewById(R.id.bottomNavigationView);
        navigation.setSelectedItemId(R.id.navigation_device_documents);
        DeviceDocumentsFragment[] page = new DeviceDocumentsFragment[1];
        assertTrue("no printer tab", OfflineSignInJobTest.await(() -> {
            Fragment f = pager.getChildFragmentManager().findFragmentByTag("f" + pager.getViewPager().getCurrentItem());
            page[0] = f instanceof DeviceDocumentsFragment && f.getView() != null ? (DeviceDocumentsFragment) f : null;
            return page[0] != null;
        }));
        return page[0];
    }

    /** Taps the device button and returns the org unit and printer screen. */
    private static OrgUnitAndDeviceFragment openChooser(MainActivity activity, DeviceDocumentsFragment page) throws Exception {
        View button = page.requireView().findViewById(R.id.deviceButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertTrue(OfflineSignInJobTest.await(() -> AppStartTest.currentScreen(activity) instanceof OrgUnitAndDeviceFragment));
        return (OrgUnitAndDeviceFragment) AppStartTest.currentScreen(activity);
    }

    private static List<String> items(Spinner spinner) {
        List<String> out = new ArrayList<>();
        if (spinner.getAdapter() == null) return out;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) out.add(String.valueOf(spinner.getAdapter().getItem(i)));
        return out;
    }

    /** Picks the row with the given text in a spinner, as the user's choice in its drop-down. */
    private static void pick(Spinner spinner, String text) throws Exception {
        assertTrue(text + " not in " + items(spinner), OfflineSignInJobTest.await(() -> items(spinner).contains(text)));
        // The drop-down's choice as the real Spinner gets it (the one-argument form would also call the
        // listener straight away in Robolectric's shadow, so the app would see every choice twice).
        spinner.setSelection(items(spinner).indexOf(text), false);
        assertTrue(OfflineSignInJobTest.await(() -> text.equals(String.valueOf(spinner.getSelectedItem()))));
    }

    private static List<String> shownNames(View root) {
        RecyclerView list = root.findViewById(R.id.documentsRecycleView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.fileName);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    /** On the chooser: picks the unit, then the printer, waits until the session holds it. */
    private static void choose(View root, String unit, String printer) throws Exception {
        pick(root.findViewById(R.id.orgUnitSpinner), unit);
        pick(root.findViewById(R.id.deviceSpinner), printer);
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        assertTrue(OfflineSignInJobTest.await(() -> printer.equals(app.userSession.printerName)));
    }

    @Test
    public void choosesTheOrgUnitAndPrinterOfTheServer() throws Exception {
        File org = startServer("printer-choose");
        MainActivity activity = OnlineSignInJobTest.signInOnline();
        addSecondUnit(org);
        OrgUnitAndDeviceFragment chooser = openChooser(activity, openPrinterTab(activity));
        View root = chooser.requireView();
        Spinner units = root.findViewById(R.id.orgUnitSpinner);
        assertTrue(OfflineSignInJobTest.await(() -> items(units).equals(List.of("", "Unit one", "Unit two"))));
        choose(root, "Unit one", "P1");
        assertEquals(List.of("", "P1", "P2"), items(root.findViewById(R.id.deviceSpinner)));
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        assertEquals("unit1", app.userSession.getOrgUnitId());
        assertEquals("P1", app.userSession.printerName);
        View moveOn = root.findViewById(R.id.moveOnButton);
        assertTrue(moveOn.isEnabled());
        moveOn.performClick();
        assertTrue(OfflineSignInJobTest.await(() -> AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
        // Chosen: the printer tab no longer offers the device button.
        assertEquals(View.GONE, openPrinterTab(activity).requireView().findViewById(R.id.deviceButton).getVisibility());
    }

    @Test
    public void listsTheDocumentsOfTheChosenPrinter() throws Exception {
        File org = startServer("printer-documents");
        MainActivity activity = OnlineSignInJobTest.signInOnline();
        addSecondUnit(org);
        View root = openChooser(activity, openPrinterTab(activity)).requireView();
        choose(root, "Unit one", "P1");
        root.findViewById(R.id.moveOnButton).performClick();
        assertTrue(OfflineSignInJobTest.await(() -> AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));

        View page = openPrinterTab(activity).requireView();
        assertTrue("shown: " + shownNames(page), OfflineSignInJobTest.await(
                () -> shownNames(page).equals(List.of("contract.pdf", "invoice.pdf"))));
        assertEquals(View.GONE, page.findViewById(R.id.networkErrorTextView).getVisibility());
    }

    @Test
    public void aUnitWithoutPrintersOffersNoPrinterToMoveOnWith() throws Exception {
        File org = startServer("printer-none");
        MainActivity activity = OnlineSignInJobTest.signInOnline();
        addSecondUnit(org);
        OrgUnitAndDeviceFragment chooser = openChooser(activity, openPrinterTab(activity));
        View root = chooser.requireView();
        Spinner devices = root.findViewById(R.id.deviceSpinner);
        Spinner units = root.findViewById(R.id.orgUnitSpinner);
        // The user looks at unit1's printers first, then switches to unit2: its answer empties the list.
        choose(root, "Unit one", "P1");
        pick(units, "Unit two");
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        assertTrue("devices: " + items(devices), OfflineSignInJobTest.await(() -> items(devices).equals(List.of(""))));
        assertEquals("unit2", app.userSession.getOrgUnitId());
        assertFalse(root.findViewById(R.id.moveOnButton).isEnabled());
        assertTrue(app.userSession.printerName == null || app.userSession.printerName.isEmpty());
    }
}
