// Stand-in: net.lingala.zip4j.model.ZipParameters under the project's name model.ZipParameters with the
// fields the project sets. compressionLevel is R8's unboxed net.lingala.zip4j.model.enums.CompressionLevel
// (ordinal + 1). toReal() gives the real parameters with these values.
package model;

import net.lingala.zip4j.model.enums.CompressionLevel;

public class ZipParameters {

    private final net.lingala.zip4j.model.ZipParameters defaults = new net.lingala.zip4j.model.ZipParameters();
    public boolean encryptFiles = defaults.isEncryptFiles();
    public int compressionLevel = defaults.getCompressionLevel().ordinal() + 1;
    public String fileNameInZip = defaults.getFileNameInZip();

    public net.lingala.zip4j.model.ZipParameters toReal() {
        net.lingala.zip4j.model.ZipParameters real = new net.lingala.zip4j.model.ZipParameters();
        real.setEncryptFiles(encryptFiles);
        real.setCompressionLevel(CompressionLevel.values()[compressionLevel - 1]);
        real.setFileNameInZip(fileNameInZip);
        return real;
    }
}
