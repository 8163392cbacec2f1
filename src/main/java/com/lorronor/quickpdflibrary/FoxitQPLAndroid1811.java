/*
 * Wraps a native PDF library through static JNI methods. The constructor creates a library
 * instance and stores its handle. It sets loaded when the handle is nonzero, calls DPLSetAnsiMode
 * only in that case, and copies both values into a and b. Each instance wrapper checks loaded and
 * passes the stored handle as the first argument of one native call. When creation failed it
 * returns 0, 0.0 or an empty string instead, so a failed load reads the same as a real zero or
 * empty result. The one-letter and capitalized methods at the end only forward to those wrappers.
 */
package com.lorronor.quickpdflibrary;

public class FoxitQPLAndroid1811 {

    /**
     * Value returned by DPLCreateLibrary; 0 means creation failed. Every wrapper passes it as the
     * first native argument.
     */
    public int handle;
    /**
     * Set once in the constructor and checked by every instance wrapper, so none of them makes a
     * native call with a zero handle.
     */
    public boolean loaded;
    // The session and the signer read the handle and the loaded flag as a and b.
    public int a;
    /**
     * a and b are copies taken at construction. Later writes to handle or loaded do not reach
     * them, and the wrappers read handle and loaded, not these.
     */
    public boolean b;




    /**
     * The natives wrapped below all take the library handle as their first argument; calling any
     * of them directly skips the loaded check.
     */
    public static final native  int DPLAddFormFont(int i, int i2);

    public static  final native int DPLAddImageFromString(int i, byte[] bArr, int i2);

    public static final native int DPLAddTrueTypeSubsettedFontFromFileA(int i, String str, String str2, int i2);

    public static final native int DPLCreateLibrary();

    public static  final native int DPLDrawImage(int i, double d, double d2, double d3, double d4);

    public static  final native int DPLEndSignProcessToFileA(int i, int i2, String saveFile);

    public static  final native int DPLFitImage(int handle, double x, double y, double width, double height, int fitMode, int hAlign, int vAlign);

    public static  final native int DPLFormFieldCount(int i);

    public static  final native String DPLGetCustomInformationA(int i, String str);

    public static  final native double DPLGetFormFieldBound(int i, int i2, int i3);

    public static  final native int DPLGetFormFieldKidCount(int i, int i2);

    public static  final native int DPLGetFormFieldKidTempIndex(int i, int i2, int i3);

    public static  final native int DPLGetFormFieldPage(int i, int i2);

    public static  final native int DPLGetFormFieldRequired(int i, int i2);

    public static  final native int DPLGetFormFieldSubCount(int i, int i2);

    public static  final native String DPLGetFormFieldSubNameA(int i, int i2, int i3);

    public static  final native String DPLGetFormFieldTitleA(int i, int i2);

    public static  final native int DPLGetFormFieldType(int i, int i2);

    public static  final native String DPLGetFormFieldValueA(int i, int i2);

    public static  final native int DPLGetSignProcessByteRange(int i, int i2, int i3);

    public static  final native int DPLGetSignProcessResult(int i, int i2);

    public static  final native int DPLLastErrorCode(int i);

    public static  final native String DPLLastRenderErrorA(int i);

    public static  final native int DPLLoadFromFileA(int i, String str, String str2);

    public static  final native int DPLNewFormFieldA(int i, String str, int i2);

    public static  final native int DPLNewPage(int i);

    public static  final native int DPLNewSignProcessFromFileA(int handle, String stfSignureProcessFile, String stfInputFile);

    public static  final native int DPLPageCount(int i);

    public static  final native double DPLPageHeight(int i);

    public static  final native double DPLPageWidth(int i);

    public static  final native int DPLReleaseLibrary(int i);

    public static  final native int DPLRemoveDocument(int i, int i2);

    public static  final native byte[] DPLRenderPageToString(int handle, double dZoom, int nPageIndex, int nRenderImageFormat);

    public static  final native int DPLSaveToFileA(int i, String str);

    public static  final native int DPLSelectImage(int i, int index);

    public static  final native int DPLSelectPage(int i, int index);

    public static  final native int DPLSelectedDocument(int i);

    public static  final native int DPLSetAnsiMode(int i, int i2);

    public static  final native int DPLSetCustomInformationA(int i, String str, String str2);

    public static  final native int DPLSetFormFieldBounds(int handle, int nIndex, double dX1, double dY1, double dX2, double dY2);

    public static  final native int DPLSetFormFieldFont(int i, int i2, int i3);

    public static  final native int DPLSetFormFieldReadOnly(int i, int i2, int i3);

    public static  final native int DPLSetFormFieldValueA(int i, int i2, String str);

    public static  final native int DPLSetFormFieldVisible(int i, int i2, int i3);

    public static  final native int DPLSetPageSizeA(int handle, String pstrPageSize);

    public static  final native int DPLSetSignProcessFieldA(int i, int i2, String str);

    public static  final native int DPLSetSignProcessFieldImageFromString(int i, int i2, byte[] bArr, int i3);

    public static  final native int DPLSetSignProcessFieldLocked(int i, int i2, int i3);

    public static  final native int DPLSetSignProcessInfoA(int i, int i2, String str, String str2, String str3);

    public static  final native int DPLSetSignProcessPassthrough(int i, int i2, int i3);

    public static  final native int DPLUnlockKeyA(int handle, String extensionKey);

    public static  final native int DPLUpdateAppearanceStream(int i, int i2);

    public FoxitQPLAndroid1811()
    {
        // Runs on each construction, so every instance holds its own library handle.
        handle = DPLCreateLibrary();
        loaded = (this.handle != 0);
        // Skipped for a zero handle, so a failed creation makes no further native call.
        if (loaded)
            DPLSetAnsiMode(this.handle, 1);
        // Copied after the mode call, so a and b equal handle and loaded as they stand when
        // construction ends.
        a = handle;
        b = loaded;
    }

    /**
     * Returns 0 when not loaded, the same as a document with no form fields.
     */
    public int getFormFieldCount()
    {
        if(loaded)
        {
            return DPLFormFieldCount(this.handle);
        }
        return 0;
    }

    /**
     * Returns an empty string when not loaded, so callers cannot tell a missing library from an
     * empty value.
     */
    public String getCustomInformation(String infoKey)
    {
        if(loaded)
        {
            return DPLGetCustomInformationA(this.handle, infoKey);
        }
        return "";
    }

    /**
     * Both indexes go to the native call unchanged; returns 0.0 when not loaded.
     */
    public double getFormFieldBound(int formFieldIndex, int boundIndex)
    {
        if(loaded)
        {
            return DPLGetFormFieldBound(this.handle, formFieldIndex, boundIndex);
        }
        return 0.0;
    }

    public int getFormFieldPage(int formFieldIndex)
    {
        if(loaded)
        {
            return DPLGetFormFieldPage(this.handle, formFieldIndex);
        }
        return 0;
    }

    public String getFormFieldSubName(int formFieldIndex, int kidIndex)
    {
        if(loaded)
        {
            return DPLGetFormFieldSubNameA(this.handle, formFieldIndex, kidIndex);
        }
        return "";
    }

    public String getFormFieldTitle(int formFieldIndex)
    {
        if(loaded)
        {
            return DPLGetFormFieldTitleA(this.handle, formFieldIndex);
        }
        return "";
    }

    public int getFormFieldType(int formFieldIndex)
    {
        if(loaded)
        {
            return DPLGetFormFieldType(this.handle, formFieldIndex);
        }
        return 0;
    }

    public String getFormFieldValue(int formFieldIndex)
    {
        if(loaded)
        {
            return DPLGetFormFieldValueA(this.handle, formFieldIndex);
        }
        return "";
    }

    /**
     * Passes both indexes through in the same order; returns 0 when not loaded.
     */
    public int getSignProcessByteRange(int nIndex, int nIndex2)
    {
        if(loaded)
        {
            return DPLGetSignProcessByteRange(this.handle,  nIndex, nIndex2);
        }
        return 0;
    }

    public int getPageCount()
    {
        if(loaded)
        {
            return DPLPageCount(this.handle);
        }
        return 0;
    }

    /**
     * Returns the native result, or 0 when not loaded, in which case no page is selected.
     */
    public int selectPage(int index)
    {
        if(loaded)
        {
            return DPLSelectPage(this.handle,  index);
        }
        return 0;
    }

    /**
     * Arguments pass through by position: left goes to dX1, right to dY1, bottom to dX2 and top to
     * dY2, whatever their names suggest.
     */
    public int setFormFieldBounds(int formFieldIndex, double left, double right, double bottom, double top)
    {
        if(loaded)
        {
            return DPLSetFormFieldBounds(this.handle,  formFieldIndex,  left,  right,  bottom,  top);
        }
        return 0;
    }



    // The short names the session and the signer call the wrappers by.
    public int a() { return getFormFieldCount(); }
    /**
     * b(String) shares its name with the boolean field b. Java keeps field and method names apart,
     * so b is the copied loaded flag while b(infoKey) reads custom information.
     */
    public String b(String infoKey) { return getCustomInformation(infoKey); }
    public double c(int formFieldIndex, int boundIndex) { return getFormFieldBound(formFieldIndex, boundIndex); }
    public int d(int formFieldIndex) { return getFormFieldPage(formFieldIndex); }
    public int g(int formFieldIndex) { return getFormFieldType(formFieldIndex); }
    public int i(int nIndex, int nIndex2) { return getSignProcessByteRange(nIndex, nIndex2); }
    public int j() { return getPageCount(); }
    public int k(int index) { return selectPage(index); }
    /**
     * Forwards by position, not by name. l(2, 10, 20, 30, 40) calls setFormFieldBounds(2, 10, 20,
     * 30, 40), so top lands in right, width in bottom and height in top, and the native call gets
     * dX1=10, dY1=20, dX2=30, dY2=40.
     */
    public int l(int formFieldIndex, double left, double top, double width, double height) { return setFormFieldBounds(formFieldIndex, left, top, width, height); }
    /**
     * The capitalized names forward to the lowercase wrappers, so they also return an empty string
     * when not loaded.
     */
    public String GetFormFieldValue(int formFieldIndex) { return getFormFieldValue(formFieldIndex); }
    public String GetFormFieldTitle(int formFieldIndex) { return getFormFieldTitle(formFieldIndex); }
    public String GetFormFieldSubName(int formFieldIndex, int kidIndex) { return getFormFieldSubName(formFieldIndex, kidIndex); }
}
