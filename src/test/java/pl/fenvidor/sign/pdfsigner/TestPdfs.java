/*
 * Builds PDF fixtures with PDFBox. formPdf first writes pages that each carry a heading line, then
 * attaches an AcroForm whose fields sit on the first two pages, and saves the result into the
 * given directory. place links each widget to its page in both directions. states, built from
 * square, supplies the on and off appearances that the check box and radio widgets need. The class
 * holds only static methods behind a private constructor.
 */
package pl.fenvidor.sign.pdfsigner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceEntry;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDPushButton;
import org.apache.pdfbox.pdmodel.interactive.form.PDRadioButton;
import org.apache.pdfbox.pdmodel.interactive.form.PDSignatureField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;

/** Makes the PDFs the tests open: pages with text, and a form with text, date, check box, radio and signature fields. */
public final class TestPdfs {

    private TestPdfs() {
    }

    /**
     * Page 1: text field "name_required" (required) at (50, 700)-(300, 720), date field "date_ps_date",
     * check box "agree" (on value "Yes"), radio group "choice" with options "a" and "b", push button "photo"
     * at (350, 550)-(500, 650), numeric text field "amount_ps_signed_decimal" at (50, 500)-(200, 520).
     * Page 2: signature field "sign1" at (50, 100)-(250, 160). Further pages only hold text.
     */
    public static File formPdf(File dir, String name, int pages) throws IOException {
        File file = new File(dir, name);
        // try-with-resources closes the document after saving, and also when any earlier step
        // throws.
        try (PDDocument doc = new PDDocument()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            // At least two pages are written because the signature field goes on page 2. Passing 1
            // or 2 gives two pages; passing 3 gives three.
            for (int i = 1; i <= Math.max(2, pages); i++) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(font, 18);
                    // PDF user space starts at the bottom-left corner, so y = 780 is near the top
                    // of the 842-point-high A4 page.
                    cs.newLineAtOffset(50, 780);
                    cs.showText("Test document, page " + i);
                    cs.endText();
                }
            }
            PDAcroForm form = new PDAcroForm(doc);
            doc.getDocumentCatalog().setAcroForm(form);
            PDResources resources = new PDResources();
            // Registers Helvetica as /Helv in the form's default resources, the name the default
            // appearance string uses. In that string, "0 Tf" asks viewers to auto-size text and "0
            // g" sets black.
            resources.put(COSName.getPDFName("Helv"), font);
            form.setDefaultResources(resources);
            form.setDefaultAppearance("/Helv 0 Tf 0 g");
            PDPage first = doc.getPage(0);

            PDTextField text = new PDTextField(form);
            text.setPartialName("name_required");
            text.setRequired(true);
            // PDRectangle takes x, y, width and height, so (50, 700, 250, 20) spans (50,
            // 700)-(300, 720).
            place(text.getWidgets().get(0), first, new PDRectangle(50, 700, 250, 20));
            // A field must be in the form's field list to be seen as a form field. Placing its
            // widget only puts the annotation on the page.
            form.getFields().add(text);

            PDTextField date = new PDTextField(form);
            date.setPartialName("date_ps_date");
            // Apart from its name, this field is a plain text field with no format of its own.
            place(date.getWidgets().get(0), first, new PDRectangle(50, 650, 150, 20));
            form.getFields().add(date);

            PDCheckBox box = new PDCheckBox(form);
            box.setPartialName("agree");
            PDAnnotationWidget boxWidget = box.getWidgets().get(0);
            place(boxWidget, first, new PDRectangle(50, 600, 15, 15));
            // A check box needs an appearance dictionary whose normal entry names its on state.
            // "Yes" becomes the box's value when checked, and it starts in the Off state.
            boxWidget.setAppearance(states(doc, "Yes", 15));
            boxWidget.setAppearanceState("Off");
            form.getFields().add(box);

            PDRadioButton radio = new PDRadioButton(form);
            radio.setPartialName("choice");
            // Each option is a bare widget with no field of its own. Its Parent entry points at
            // the radio field, and setWidgets then makes the widgets that field's kids.
            List<PDAnnotationWidget> kids = new ArrayList<>();
            String[] options = {"a", "b"};
            for (int i = 0; i < options.length; i++) {
                PDAnnotationWidget kid = new PDAnnotationWidget();
                // Options are 40 points apart on x: option a sits at (50, 550) and option b at
                // (90, 550).
                place(kid, first, new PDRectangle(50 + 40 * i, 550, 15, 15));
                // Each widget's on state is named after its option, so selecting the second widget
                // gives the group the value b.
                kid.setAppearance(states(doc, options[i], 15));
                kid.setAppearanceState("Off");
                kid.getCOSObject().setItem(COSName.PARENT, radio);
                kids.add(kid);
            }
            radio.setWidgets(kids);
            form.getFields().add(radio);

            PDTextField amount = new PDTextField(form);
            amount.setPartialName("amount_ps_signed_decimal");
            place(amount.getWidgets().get(0), first, new PDRectangle(50, 500, 150, 20));
            form.getFields().add(amount);

            PDPushButton photo = new PDPushButton(form);
            photo.setPartialName("photo");
            // The push button gets no appearance; it only marks a 150 by 100 area on page 1.
            place(photo.getWidgets().get(0), first, new PDRectangle(350, 550, 150, 100));
            form.getFields().add(photo);

            PDSignatureField signature = new PDSignatureField(form);
            signature.setPartialName("sign1");
            // The signature widget goes on page index 1, the second page, which is why at least
            // two pages are always written.
            place(signature.getWidgets().get(0), doc.getPage(1), new PDRectangle(50, 100, 200, 60));
            form.getFields().add(signature);

            doc.save(file);
        }
        return file;
    }

    /**
     * Sets the widget's rectangle and page, marks it printable, and adds it to the page's
     * annotation list. Without that last step, readers walking the page would not find the widget.
     */
    private static void place(PDAnnotationWidget widget, PDPage page, PDRectangle rect) throws IOException {
        widget.setRectangle(rect);
        widget.setPage(page);
        widget.setPrinted(true);
        page.getAnnotations().add(widget);
    }

    /** Normal appearances for an on state (a filled square) and Off (an empty frame). */
    private static PDAppearanceDictionary states(PDDocument doc, String on, float size) throws IOException {
        PDAppearanceStream onStream = square(doc, size, true);
        PDAppearanceStream offStream = square(doc, size, false);
        // The normal-appearance subdictionary maps each state name to its stream: the on name to
        // the filled square, Off to the empty frame.
        org.apache.pdfbox.cos.COSDictionary normal = new org.apache.pdfbox.cos.COSDictionary();
        normal.setItem(COSName.getPDFName(on), onStream);
        normal.setItem(COSName.Off, offStream);
        PDAppearanceDictionary ap = new PDAppearanceDictionary();
        ap.setNormalAppearance(new PDAppearanceEntry(normal));
        return ap;
    }

    private static PDAppearanceStream square(PDDocument doc, float size, boolean filled) throws IOException {
        PDAppearanceStream stream = new PDAppearanceStream(doc);
        // The bounding box is size by size from the origin. The square is inset one point on each
        // side, so at size 15 it covers (1, 1) to (14, 14).
        stream.setBBox(new PDRectangle(size, size));
        stream.setResources(new PDResources());
        try (PDPageContentStream cs = new PDPageContentStream(doc, stream)) {
            cs.addRect(1, 1, size - 2, size - 2);
            if (filled) cs.fill();
            else cs.stroke();
        }
        return stream;
    }
}
