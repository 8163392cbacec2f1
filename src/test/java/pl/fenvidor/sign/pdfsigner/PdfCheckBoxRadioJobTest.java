/*
 * Drives the view model's toggleElement on a form's check box and on one kid of its radio group,
 * then checks the result in two places. The view model's own values are checked at once, and the
 * engine's field values are polled because they may lag behind. The engine value is read by
 * reflection on the worker's private "library" field, so the helper depends on that field's name
 * and type.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;



import com.lorronor.quickpdflibrary.FoxitQPLAndroid1811;

import form.field.FieldDescription;
import form.field.FormElementId;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel;

/** J6: a tap on a check box or radio kid goes to PdfPageFragment's handler, which calls viewModel.toggleElement(id). */
@RunWith(RobolectricTestRunner.class)
public class PdfCheckBoxRadioJobTest {

    /** The engine's own value of a field, read through the session's worker library. */
    private static String engineValue(PdfDocumentViewModel vm, int index) throws Exception {
        // getDeclaredField looks only at the worker's own class, not its superclasses, so a field
        // declared higher up would throw NoSuchFieldException.
        Field f = vm.formEngine.getWorker().getClass().getDeclaredField("library");
        f.setAccessible(true);
        FoxitQPLAndroid1811 lib = (FoxitQPLAndroid1811) f.get(vm.formEngine.getWorker());
        // Callers pass a FormElementId's index, so the engine is asked about the same element the
        // view model toggled.
        return lib.getFormFieldValue(index);
    }

    @Test
    public void togglesCheckBoxAndPicksRadio() throws Exception {
        NewProcess.startApp(null);
        File pdf = TestPdfs.formPdf(RuntimeEnvironment.getApplication().getCacheDir(), "toggle.pdf", 2);
        PdfDocumentFragment fragment = PdfPagingZoomJobTest.open(pdf);
        PdfDocumentViewModel vm = fragment.getViewModel();

        // Two passes are needed because a kid is matched by its parentId against choice, and map
        // order may put a kid before its parent.
        FormElementId box = null, choice = null, kidB = null;
        for (Map.Entry<FormElementId, FieldDescription> e : vm.formFields.entrySet()) {
            FieldDescription d = e.getValue();
            if ("agree".equals(d.fieldName)) box = e.getKey();
            if ("choice".equals(d.fieldName)) choice = e.getKey();
        }
        for (Map.Entry<FormElementId, FieldDescription> e : vm.formFields.entrySet()) {
            FieldDescription d = e.getValue();
            // A kid needs type code 4 (the code the "choice" group carries), the name "b" and
            // choice as its parent; Integer.valueOf(4).equals also copes with a null type code.
            if (Integer.valueOf(4).equals(d.fieldTypeFoxitCode) && "b".equals(d.fieldName)
                    && choice != null && choice.equals(d.parentId)) kidB = e.getKey();
        }
        // Each message prints every field description, so a failed lookup shows what the form
        // holds.
        assertNotNull("no agree in " + vm.formFields.values(), box);
        assertNotNull("no choice in " + vm.formFields.values(), choice);
        assertNotNull("no kid b in " + vm.formFields.values(), kidB);
        // The box starts unchecked, so the later "Yes" proves the toggle changed it.
        assertFalse(vm.isChecked(box));

        // The tap handler for types 3 and 4 (PdfPageFragment) calls exactly this.
        vm.toggleElement(box);
        // Toggling a radio kid sets the parent group's value to the kid's name: afterwards choice
        // reads "b" and the kid reports isRadioSelected.
        vm.toggleElement(kidB);
        assertEquals("Yes", vm.getFieldValue(box));
        assertEquals("b", vm.getFieldValue(choice));
        assertTrue(vm.isChecked(box));
        assertTrue(vm.isRadioSelected(kidB));

        // box and choice are assigned inside the loops, so they are not effectively final; the
        // polling lambdas capture these copied indices instead.
        int boxIndex = box.index, choiceIndex = choice.index;
        // The reflection call throws checked exceptions, which the lambda wraps in
        // RuntimeException because it cannot throw them itself.
        assertTrue("engine check box: " + engineValue(vm, boxIndex),
                PdfPagingZoomJobTest.waitFor(() -> { try { return "Yes".equals(engineValue(vm, boxIndex)); } catch (Exception x) { throw new RuntimeException(x); } }));
        assertTrue("engine radio: " + engineValue(vm, choiceIndex),
                PdfPagingZoomJobTest.waitFor(() -> { try { return "b".equals(engineValue(vm, choiceIndex)); } catch (Exception x) { throw new RuntimeException(x); } }));

        // A second toggle flips the box back, and its value becomes "Off" in both the view model
        // and the engine.
        vm.toggleElement(box);
        assertEquals("Off", vm.getFieldValue(box));
        assertFalse(vm.isChecked(box));
        assertTrue("engine check box off: " + engineValue(vm, boxIndex),
                PdfPagingZoomJobTest.waitFor(() -> { try { return "Off".equals(engineValue(vm, boxIndex)); } catch (Exception x) { throw new RuntimeException(x); } }));
    }
}
