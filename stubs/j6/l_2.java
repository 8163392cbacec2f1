// Stand-in: net.lingala.zip4j.model.ZipParameters under its minified name j6.l_2, as read by the in-tree
// app.files.FileUtils: k = defaultFolderPath, l = fileNameInZip, q = rootFolderNameInZip.
package j6;

import net.lingala.zip4j.model.ZipParameters;

public class l_2 {

    public final ZipParameters real;
    public final String k;
    public final String l;
    public final String q;

    public l_2(ZipParameters real) {
        this.real = real;
        this.k = real.getDefaultFolderPath();
        this.l = real.getFileNameInZip();
        this.q = real.getRootFolderNameInZip();
    }
}
