// Stand-in for the native PDF library behind FoxitQPLAndroid1811 (a device-only JNI library that can't
// be had here). Robolectric, the host, binds this shadow to the wrapper's natives (robolectric.properties:
// instrumentedPackages and shadows); each native does its work on a real PDF with Apache PDFBox.
// Coordinates are PDF points from the bottom-left; "top" is the upper edge. Field indices are 1-based;
// kid temp indices live in their own range above KID_BASE. The unlock-key call refuses.
package com.lorronor.quickpdflibrary;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.ExternalSigningSupport;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.SignatureOptions;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDChoice;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDNonTerminalField;
import org.apache.pdfbox.pdmodel.interactive.form.PDPushButton;
import org.apache.pdfbox.pdmodel.interactive.form.PDRadioButton;
import org.apache.pdfbox.pdmodel.interactive.form.PDSignatureField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTerminalField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;
import org.apache.pdfbox.pdmodel.interactive.form.PDVariableText;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each library handle maps to one Engine that holds at most one open document, while the real
 * library keeps a list of documents to select among. Loading here closes the previous document and
 * replaces it. Failures set lastError to a number chosen by the call that failed, from 1 for
 * loading to 9 for signing.
 */
@Implements(FoxitQPLAndroid1811.class)
public class ShadowFoxitQPLAndroid1811 {

    static final int KID_BASE = 100000;

    private static final Map<Integer, Engine> engines = new HashMap<>();
    private static int nextHandle = 1;

    /** One library instance: the current document, page and image, and the index tables. */
    static final class Engine {
        PDDocument doc;
        int documentId;
        int nextDocumentId = 1;
        int page = 1;
        int image;
        int lastError;
        String lastRenderError = "";
        final List<PDField> fields = new ArrayList<>();
        final List<PDAnnotationWidget> kids = new ArrayList<>();
        final List<PDField> kidFields = new ArrayList<>();
        final List<PDImageXObject> images = new ArrayList<>();
        final List<PDFont> fonts = new ArrayList<>();
        final List<COSName> formFonts = new ArrayList<>();
        final Map<Integer, SignProcess> signProcesses = new HashMap<>();
        int nextSignProcess = 1;
    }

    /** A signature run in passthrough mode: the CMS is written later by the app itself. */
    static final class SignProcess {
        String input;
        String password;
        String fieldName;
        byte[] image;
        String reason = "";
        String location = "";
        String contact = "";
        boolean locked;
        int reserved;
        int result;
        int[] byteRange = new int[4];
    }

    private static Engine engine(int handle) {
        Engine e = engines.get(handle);
        if (e == null) throw new IllegalStateException("No library instance " + handle);
        return e;
    }

    private static void fail(Engine e, Exception ex, int code) {
        e.lastError = code;
        System.err.println("PDF stand-in: " + ex);
    }

    private static void reindex(Engine e) {
        e.fields.clear();
        e.kids.clear();
        e.kidFields.clear();
        PDAcroForm form = e.doc == null ? null : e.doc.getDocumentCatalog().getAcroForm(null);
        if (form == null) return;
        for (PDField field : form.getFieldTree()) e.fields.add(field);
    }

    private static PDAcroForm acroForm(Engine e) {
        PDAcroForm form = e.doc.getDocumentCatalog().getAcroForm(null);
        if (form == null) {
            form = new PDAcroForm(e.doc);
            e.doc.getDocumentCatalog().setAcroForm(form);
        }
        return form;
    }

    private static PDField field(Engine e, int index) {
        if (index >= KID_BASE) return e.kidFields.get(index - KID_BASE - 1);
        return e.fields.get(index - 1);
    }

    /** The widget that stands for a field or kid index: the kid itself, or the field's first widget. */
    private static PDAnnotationWidget widget(Engine e, int index) {
        if (index >= KID_BASE) return e.kids.get(index - KID_BASE - 1);
        PDField f = field(e, index);
        if (f instanceof PDTerminalField) {
            List<PDAnnotationWidget> ws = ((PDTerminalField) f).getWidgets();
            if (!ws.isEmpty()) return ws.get(0);
        }
        return null;
    }

    private static List<PDAnnotationWidget> separateKids(PDField f) {
        List<PDAnnotationWidget> out = new ArrayList<>();
        if (f instanceof PDTerminalField) {
            for (PDAnnotationWidget w : ((PDTerminalField) f).getWidgets()) {
                if (w.getCOSObject() != f.getCOSObject()) out.add(w);
            }
        }
        return out;
    }

    private static int pageOf(Engine e, PDAnnotationWidget w) {
        if (w == null) return 0;
        PDPage p = w.getPage();
        if (p != null) {
            int i = e.doc.getPages().indexOf(p);
            if (i >= 0) return i + 1;
        }
        int n = 1;
        for (PDPage page : e.doc.getPages()) {
            try {
                for (PDAnnotation a : page.getAnnotations()) {
                    if (a.getCOSObject() == w.getCOSObject()) return n;
                }
            } catch (Exception ignored) {
            }
            n++;
        }
        return 0;
    }

    private static SignProcess signProcess(int handle, int sp) {
        return engine(handle).signProcesses.get(sp);
    }

    private static PDPage currentPage(Engine e) {
        return e.doc.getPage(e.page - 1);
    }

    // Library life

    @Implementation
    protected static int DPLCreateLibrary() {
        synchronized (engines) {
            int handle = nextHandle++;
            engines.put(handle, new Engine());
            return handle;
        }
    }

    @Implementation
    protected static int DPLSetAnsiMode(int handle, int mode) {
        // The mode argument is neither stored nor read, and 1 is always returned, so string
        // handling never changes with it here.
        return 1;
    }

    /** The stand-in has no licence to unlock: the key is always refused. */
    @Implementation
    protected static int DPLUnlockKeyA(int handle, String key) {
        return 0;
    }

    @Implementation
    protected static int DPLReleaseLibrary(int handle) {
        Engine e;
        synchronized (engines) {
            e = engines.remove(handle);
        }
        if (e != null && e.doc != null) {
            try {
                e.doc.close();
            } catch (Exception ignored) {
            }
        }
        return 1;
    }

    @Implementation
    protected static int DPLLastErrorCode(int handle) {
        return engine(handle).lastError;
    }

    @Implementation
    protected static String DPLLastRenderErrorA(int handle) {
        return engine(handle).lastRenderError;
    }

    // Documents and pages

    @Implementation
    protected static int DPLLoadFromFileA(int handle, String path, String password) {
        Engine e = engine(handle);
        try {
            PDDocument doc = Loader.loadPDF(new File(path), password);
            // Unlike the library, this does not add a second document: the one already open is
            // closed and dropped.
            if (e.doc != null) e.doc.close();
            e.doc = doc;
            e.documentId = e.nextDocumentId++;
            e.page = 1;
            e.lastError = 0;
            reindex(e);
            return 1;
        } catch (Exception ex) {
            fail(e, ex, 1);
            return 0;
        }
    }

    @Implementation
    protected static int DPLSelectedDocument(int handle) {
        return engine(handle).documentId;
    }

    @Implementation
    protected static int DPLRemoveDocument(int handle, int documentId) {
        Engine e = engine(handle);
        if (e.doc == null || e.documentId != documentId) return 0;
        try {
            e.doc.close();
        } catch (Exception ignored) {
        }
        e.doc = null;
        e.documentId = 0;
        reindex(e);
        return 1;
    }

    @Implementation
    protected static int DPLPageCount(int handle) {
        Engine e = engine(handle);
        return e.doc == null ? 0 : e.doc.getNumberOfPages();
    }

    @Implementation
    protected static int DPLSelectPage(int handle, int page) {
        Engine e = engine(handle);
        if (e.doc == null || page < 1 || page > e.doc.getNumberOfPages()) return 0;
        e.page = page;
        return 1;
    }

    @Implementation
    protected static double DPLPageWidth(int handle) {
        Engine e = engine(handle);
        return e.doc == null ? 0 : currentPage(e).getCropBox().getWidth();
    }

    @Implementation
    protected static double DPLPageHeight(int handle) {
        Engine e = engine(handle);
        return e.doc == null ? 0 : currentPage(e).getCropBox().getHeight();
    }

    @Implementation
    protected static int DPLNewPage(int handle) {
        Engine e = engine(handle);
        e.doc.addPage(new PDPage(PDRectangle.A4));
        e.page = e.doc.getNumberOfPages();
        return e.page;
    }

    @Implementation
    protected static int DPLSetPageSizeA(int handle, String size) {
        Engine e = engine(handle);
        PDRectangle box;
        switch (size.toUpperCase()) {
            case "A3": box = PDRectangle.A3; break;
            case "A4": box = PDRectangle.A4; break;
            case "A5": box = PDRectangle.A5; break;
            case "LETTER": box = PDRectangle.LETTER; break;
            case "LEGAL": box = PDRectangle.LEGAL; break;
            default: return 0;
        }
        currentPage(e).setMediaBox(box);
        return 1;
    }

    /** Renders a 1-based page as PNG bytes, with the form's appearances and drawn images. */
    @Implementation
    protected static byte[] DPLRenderPageToString(int handle, double dpi, int page, int options) {
        Engine e = engine(handle);
        try {
            // The options argument is never read here, so every options value gives PNG bytes.
            BufferedImage image = new PDFRenderer(e.doc).renderImageWithDPI(page - 1, (float) dpi);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            e.lastRenderError = "";
            return out.toByteArray();
        } catch (Exception ex) {
            e.lastRenderError = String.valueOf(ex.getMessage());
            return new byte[0];
        }
    }

    @Implementation
    protected static int DPLSaveToFileA(int handle, String path) {
        Engine e = engine(handle);
        try {
            e.doc.save(new File(path));
            return 1;
        } catch (Exception ex) {
            fail(e, ex, 2);
            return 0;
        }
    }

    @Implementation
    protected static String DPLGetCustomInformationA(int handle, String key) {
        Engine e = engine(handle);
        String value = e.doc == null ? null : e.doc.getDocumentInformation().getCustomMetadataValue(key);
        return value == null ? "" : value;
    }

    @Implementation
    protected static int DPLSetCustomInformationA(int handle, String key, String value) {
        Engine e = engine(handle);
        e.doc.getDocumentInformation().setCustomMetadataValue(key, value);
        return 1;
    }

    // Form fields

    @Implementation
    protected static int DPLFormFieldCount(int handle) {
        return engine(handle).fields.size();
    }

    @Implementation
    protected static int DPLGetFormFieldType(int handle, int index) {
        PDField f = field(engine(handle), index);
        if (f instanceof PDTextField) return 1;
        if (f instanceof PDPushButton) return 2;
        if (f instanceof PDCheckBox) return 3;
        if (f instanceof PDRadioButton) return 4;
        if (f instanceof PDChoice) return 5;
        if (f instanceof PDSignatureField) return 6;
        if (f instanceof PDNonTerminalField) return 7;
        return 0;
    }

    /**
     * A field's partial title; for a radio kid its on-state (export) name, given as the library does in
     * ANSI mode: the UTF-8 bytes read as Latin-1.
     */
    @Implementation
    protected static String DPLGetFormFieldTitleA(int handle, int index) {
        Engine e = engine(handle);
        if (index >= KID_BASE && field(e, index) instanceof PDRadioButton) {
            String state = onState(widget(e, index));
            return new String(state.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        }
        String name = field(e, index).getPartialName();
        return name == null ? "" : name;
    }

    private static String onState(PDAnnotationWidget w) {
        PDAppearanceDictionary ap = w == null ? null : w.getAppearance();
        if (ap != null && ap.getNormalAppearance() != null && ap.getNormalAppearance().isSubDictionary()) {
            for (COSName name : ap.getNormalAppearance().getSubDictionary().keySet()) {
                if (!COSName.Off.equals(name)) return name.getName();
            }
        }
        return "";
    }

    @Implementation
    protected static String DPLGetFormFieldValueA(int handle, int index) {
        PDField f = field(engine(handle), index);
        if (f instanceof PDSignatureField) {
            PDSignature sig = ((PDSignatureField) f).getSignature();
            if (sig == null) return "";
            String name = sig.getName();
            return name == null || name.isEmpty() ? "signed" : name;
        }
        String value = f.getValueAsString();
        return value == null ? "" : value;
    }

    @Implementation
    protected static int DPLGetFormFieldRequired(int handle, int index) {
        return field(engine(handle), index).isRequired() ? 1 : 0;
    }

    /** Check box states: the on value, then Off when the box has an off appearance. */
    @Implementation
    protected static int DPLGetFormFieldSubCount(int handle, int index) {
        PDField f = field(engine(handle), index);
        if (!(f instanceof PDCheckBox)) return 0;
        String on = ((PDCheckBox) f).getOnValue();
        return on == null || on.isEmpty() ? 0 : 2;
    }

    @Implementation
    protected static String DPLGetFormFieldSubNameA(int handle, int index, int sub) {
        PDField f = field(engine(handle), index);
        if (!(f instanceof PDCheckBox)) return "";
        if (sub == 1) return ((PDCheckBox) f).getOnValue();
        return sub == 2 ? COSName.Off.getName() : "";
    }

    @Implementation
    protected static int DPLGetFormFieldKidCount(int handle, int index) {
        return separateKids(field(engine(handle), index)).size();
    }

    @Implementation
    protected static int DPLGetFormFieldKidTempIndex(int handle, int index, int kidSeq) {
        Engine e = engine(handle);
        PDField f = field(e, index);
        List<PDAnnotationWidget> kids = separateKids(f);
        if (kidSeq < 1 || kidSeq > kids.size()) return 0;
        PDAnnotationWidget w = kids.get(kidSeq - 1);
        for (int i = 0; i < e.kids.size(); i++) {
            if (e.kids.get(i).getCOSObject() == w.getCOSObject()) return KID_BASE + i + 1;
        }
        e.kids.add(w);
        e.kidFields.add(f);
        return KID_BASE + e.kids.size();
    }

    @Implementation
    protected static int DPLGetFormFieldPage(int handle, int index) {
        Engine e = engine(handle);
        return pageOf(e, widget(e, index));
    }

    /** Edge 0 left, 1 top (upper y), 2 width, 3 height. */
    @Implementation
    protected static double DPLGetFormFieldBound(int handle, int index, int edge) {
        Engine e = engine(handle);
        PDAnnotationWidget w = widget(e, index);
        PDRectangle r = w == null ? null : w.getRectangle();
        if (r == null) return 0;
        switch (edge) {
            case 0: return r.getLowerLeftX();
            case 1: return r.getUpperRightY();
            case 2: return r.getWidth();
            case 3: return r.getHeight();
            default: return 0;
        }
    }

    @Implementation
    protected static int DPLSetFormFieldBounds(int handle, int index, double left, double top, double width, double height) {
        PDAnnotationWidget w = widget(engine(handle), index);
        if (w == null) return 0;
        w.setRectangle(new PDRectangle((float) left, (float) (top - height), (float) width, (float) height));
        return 1;
    }

    /** A new signature (6) or push-button (2) field with one widget on the selected page. */
    @Implementation
    protected static int DPLNewFormFieldA(int handle, String title, int type) {
        Engine e = engine(handle);
        try {
            PDAcroForm form = acroForm(e);
            PDTerminalField f;
            // Only text (1), push-button (2) and signature (6) fields can be made here. Check
            // boxes, radio buttons and choices (3, 4 and 5, as DPLGetFormFieldType numbers them)
            // give 0 and add no field.
            if (type == 6) {
                f = new PDSignatureField(form);
            } else if (type == 2) {
                f = new PDPushButton(form);
            } else if (type == 1) {
                f = new PDTextField(form);
            } else {
                return 0;
            }
            f.setPartialName(title);
            PDAnnotationWidget w = f.getWidgets().get(0);
            PDPage page = currentPage(e);
            w.setRectangle(new PDRectangle(0, 0, 0, 0));
            w.setPage(page);
            w.setPrinted(true);
            page.getAnnotations().add(w);
            form.getFields().add(f);
            e.fields.add(f);
            return e.fields.size();
        } catch (Exception ex) {
            fail(e, ex, 3);
            return 0;
        }
    }

    @Implementation
    protected static int DPLSetFormFieldValueA(int handle, int index, String value) {
        Engine e = engine(handle);
        PDField f = field(e, index);
        try {
            if (f instanceof PDCheckBox) {
                PDCheckBox box = (PDCheckBox) f;
                if (value != null && value.equals(box.getOnValue())) box.check();
                else box.unCheck();
            } else {
                f.setValue(value);
            }
            return 1;
        } catch (Exception ex) {
            fail(e, ex, 4);
            return 0;
        }
    }

    @Implementation
    protected static int DPLUpdateAppearanceStream(int handle, int index) {
        Engine e = engine(handle);
        try {
            acroForm(e).refreshAppearances(java.util.Collections.singletonList(field(e, index)));
            return 1;
        } catch (Exception ex) {
            fail(e, ex, 5);
            return 0;
        }
    }

    @Implementation
    protected static int DPLSetFormFieldReadOnly(int handle, int index, int flag) {
        field(engine(handle), index).setReadOnly(flag != 0);
        return 1;
    }

    @Implementation
    protected static int DPLSetFormFieldVisible(int handle, int index, int flag) {
        PDAnnotationWidget w = widget(engine(handle), index);
        if (w == null) return 0;
        w.setHidden(flag == 0);
        return 1;
    }

    @Implementation
    protected static int DPLAddTrueTypeSubsettedFontFromFileA(int handle, String path, String subset, int options) {
        Engine e = engine(handle);
        try (InputStream in = new FileInputStream(path)) {
            // Form fields need the whole font to draw values typed later, so it is embedded whole.
            e.fonts.add(PDType0Font.load(e.doc, in, false));
            return e.fonts.size();
        } catch (Exception ex) {
            fail(e, ex, 6);
            return 0;
        }
    }

    @Implementation
    protected static int DPLAddFormFont(int handle, int fontId) {
        Engine e = engine(handle);
        if (fontId < 1 || fontId > e.fonts.size()) return 0;
        PDAcroForm form = acroForm(e);
        PDResources res = form.getDefaultResources();
        if (res == null) {
            res = new PDResources();
            form.setDefaultResources(res);
        }
        e.formFonts.add(res.add(e.fonts.get(fontId - 1)));
        return e.formFonts.size();
    }

    @Implementation
    protected static int DPLSetFormFieldFont(int handle, int index, int formFontId) {
        Engine e = engine(handle);
        PDField f = field(e, index);
        if (!(f instanceof PDVariableText) || formFontId < 1 || formFontId > e.formFonts.size()) return 0;
        ((PDVariableText) f).setDefaultAppearance("/" + e.formFonts.get(formFontId - 1).getName() + " 0 Tf 0 g");
        return 1;
    }

    // Images

    @Implementation
    protected static int DPLAddImageFromString(int handle, byte[] bytes, int options) {
        Engine e = engine(handle);
        try {
            e.images.add(PDImageXObject.createFromByteArray(e.doc, bytes, "image"));
            // As in the library, the image just added becomes the selected one.
            e.image = e.images.size();
            return e.images.size();
        } catch (Exception ex) {
            fail(e, ex, 7);
            return 0;
        }
    }

    @Implementation
    protected static int DPLSelectImage(int handle, int index) {
        Engine e = engine(handle);
        if (index < 1 || index > e.images.size()) return 0;
        e.image = index;
        return 1;
    }

    /** Draws the selected image into the box whose upper edge is at top; a negative height counts upwards. */
    @Implementation
    protected static int DPLDrawImage(int handle, double left, double top, double width, double height) {
        Engine e = engine(handle);
        double bottom = Math.min(top, top - height);
        return draw(e, (float) left, (float) bottom, (float) width, (float) Math.abs(height));
    }

    /** Fits the selected image (the last added unless another was selected) into the box keeping its aspect ratio, centred (alignments 1). */
    @Implementation
    protected static int DPLFitImage(int handle, double left, double top, double width, double height, int hAlign, int vAlign, int rotate) {
        Engine e = engine(handle);
        if (e.images.isEmpty()) return 0;
        PDImageXObject img = e.images.get((e.image == 0 ? e.images.size() : e.image) - 1);
        // hAlign, vAlign and rotate are never read, so the image is always centred and never
        // rotated. For example, a 200×100 image in a 100×100 box scales by 0.5 to 100×50 and sits
        // 25 points above the box's lower edge.
        double scale = Math.min(width / img.getWidth(), height / img.getHeight());
        double w = img.getWidth() * scale;
        double h = img.getHeight() * scale;
        double x = left + (width - w) / 2;
        double y = top - height + (height - h) / 2;
        e.image = e.images.indexOf(img) + 1;
        return draw(e, (float) x, (float) y, (float) w, (float) h);
    }

    private static int draw(Engine e, float x, float y, float w, float h) {
        if (e.image == 0) return 0;
        try (PDPageContentStream cs = new PDPageContentStream(e.doc, currentPage(e), PDPageContentStream.AppendMode.APPEND, true, true)) {
            cs.drawImage(e.images.get(e.image - 1), x, y, w, h);
            return 1;
        } catch (Exception ex) {
            fail(e, ex, 8);
            return 0;
        }
    }

    // Signing in passthrough mode: the library reserves a zero-filled /Contents and reports its byte range.

    @Implementation
    protected static int DPLNewSignProcessFromFileA(int handle, String input, String password) {
        Engine e = engine(handle);
        SignProcess sp = new SignProcess();
        sp.input = input;
        sp.password = password;
        int id = e.nextSignProcess++;
        e.signProcesses.put(id, sp);
        return id;
    }

    @Implementation
    protected static int DPLSetSignProcessFieldLocked(int handle, int sp, int lock) {
        SignProcess p = signProcess(handle, sp);
        if (p == null) return 0;
        p.locked = lock != 0;
        return 1;
    }

    @Implementation
    protected static int DPLSetSignProcessFieldA(int handle, int sp, String fieldName) {
        SignProcess p = signProcess(handle, sp);
        if (p == null) return 0;
        p.fieldName = fieldName;
        return 1;
    }

    @Implementation
    protected static int DPLSetSignProcessFieldImageFromString(int handle, int sp, byte[] image, int options) {
        SignProcess p = signProcess(handle, sp);
        if (p == null) return 0;
        p.image = image;
        return 1;
    }

    @Implementation
    protected static int DPLSetSignProcessInfoA(int handle, int sp, String reason, String location, String contact) {
        SignProcess p = signProcess(handle, sp);
        if (p == null) return 0;
        p.reason = reason;
        p.location = location;
        p.contact = contact;
        return 1;
    }

    @Implementation
    protected static int DPLSetSignProcessPassthrough(int handle, int sp, int length) {
        SignProcess p = signProcess(handle, sp);
        if (p == null || length <= 0) return 0;
        p.reserved = length;
        return 1;
    }

    @Implementation
    protected static int DPLEndSignProcessToFileA(int handle, int sp, String output) {
        Engine e = engine(handle);
        SignProcess p = e.signProcesses.get(sp);
        if (p == null) return 0;
        try (PDDocument doc = Loader.loadPDF(new File(p.input), p.password == null ? "" : p.password);
             SignatureOptions options = new SignatureOptions();
             OutputStream out = new FileOutputStream(output)) {
            PDAcroForm form = doc.getDocumentCatalog().getAcroForm(null);
            PDField f = form == null || p.fieldName == null ? null : form.getField(p.fieldName);
            if (!(f instanceof PDSignatureField)) throw new IllegalArgumentException("No signature field " + p.fieldName);
            PDSignatureField field = (PDSignatureField) f;
            PDSignature signature = new PDSignature();
            signature.setFilter(PDSignature.FILTER_ADOBE_PPKLITE);
            signature.setSubFilter(PDSignature.SUBFILTER_ADBE_PKCS7_SHA1);
            signature.setReason(p.reason);
            signature.setLocation(p.location);
            signature.setContactInfo(p.contact);
            signature.setSignDate(Calendar.getInstance());
            field.getCOSObject().setItem(COSName.V, signature);
            field.getCOSObject().setNeedToBeUpdated(true);
            if (p.locked) {
                COSDictionary lock = new COSDictionary();
                lock.setItem(COSName.TYPE, COSName.getPDFName("SigFieldLock"));
                lock.setItem(COSName.getPDFName("Action"), COSName.getPDFName("All"));
                field.getCOSObject().setItem(COSName.getPDFName("Lock"), lock);
            }
            form.getCOSObject().setNeedToBeUpdated(true);
            doc.getDocumentCatalog().getCOSObject().setNeedToBeUpdated(true);
            options.setPreferredSignatureSize(p.reserved);
            // PDFBox treats a signature without a visual template as invisible and empties the widget's
            // rectangle and appearance; the field keeps its place on the page, with the image as its look.
            PDRectangle place = field.getWidgets().isEmpty() ? null : field.getWidgets().get(0).getRectangle();
            doc.addSignature(signature, options);
            if (place != null) field.getWidgets().get(0).setRectangle(place);
            if (p.image != null && !field.getWidgets().isEmpty()) {
                PDAnnotationWidget w = field.getWidgets().get(0);
                PDRectangle r = w.getRectangle();
                PDAppearanceStream stream = new PDAppearanceStream(doc);
                stream.setBBox(new PDRectangle(r.getWidth(), r.getHeight()));
                stream.setResources(new PDResources());
                PDImageXObject img = PDImageXObject.createFromByteArray(doc, p.image, "signature");
                try (PDPageContentStream cs = new PDPageContentStream(doc, stream)) {
                    cs.drawImage(img, 0, 0, r.getWidth(), r.getHeight());
                }
                PDAppearanceDictionary ap = new PDAppearanceDictionary();
                ap.setNormalAppearance(stream);
                w.setAppearance(ap);
                w.getCOSObject().setNeedToBeUpdated(true);
            }
            ExternalSigningSupport external = doc.saveIncrementalForExternalSigning(out);
            external.setSignature(new byte[0]);
            p.byteRange = signature.getByteRange();
            p.result = 1;
            return 1;
        } catch (Exception ex) {
            fail(e, ex, 9);
            p.result = 0;
            return 0;
        }
    }

    @Implementation
    protected static int DPLGetSignProcessResult(int handle, int sp) {
        SignProcess p = signProcess(handle, sp);
        return p == null ? 0 : p.result;
    }

    /** Byte range element 1..4: offset and length before /Contents, offset and length after it. */
    @Implementation
    protected static int DPLGetSignProcessByteRange(int handle, int sp, int pos) {
        SignProcess p = signProcess(handle, sp);
        if (p == null || pos < 1 || pos > 4) return 0;
        return p.byteRange[pos - 1];
    }
}
