// Stand-in: net.lingala.zip4j.model.ZipModel under the project's name model.ZipModel. It carries the real
// model; zipFile (set by the project) is handed to it when a task takes the model, splitArchive is the
// real model's flag.
package model;

import java.io.File;

public class ZipModel {

    public final net.lingala.zip4j.model.ZipModel real;
    public File zipFile;
    public final boolean splitArchive;

    public ZipModel() {
        this(new net.lingala.zip4j.model.ZipModel());
    }

    public ZipModel(net.lingala.zip4j.model.ZipModel real) {
        this.real = real;
        this.zipFile = real.getZipFile();
        this.splitArchive = real.isSplitArchive();
    }

    // The real model with the project's zipFile.
    public net.lingala.zip4j.model.ZipModel toReal() {
        real.setZipFile(zipFile);
        return real;
    }
}
