/*
 * Adds each listed source file to the archive at the given path, running one ZipAddTask per file.
 * All tasks share one archive model, one parameter object and one progress tracker. The model is
 * loaded on the first pass, either from the headers of an existing archive (including a multi-part
 * one whose first part ends in .zip.001) or created new when no file exists. Each file is
 * validated just before its own task, so earlier files are already processed when a later one
 * fails.
 */
package zip.add;

import net.lingala.zip4j.headers.HeaderReader;
import net.lingala.zip4j.headers.HeaderWriter;
import net.lingala.zip4j.model.Zip4jConfig;
import net.lingala.zip4j.util.InternalZipConstants;

import app.files.FileConstants;
import app.files.PrefixFilter;
import app.progress.ProgressTracker;

import core.CoroutineLauncher;

import errors.ZipException;

import model.ZipModel;
import model.ZipParameters;

import split.SplitFileReader;

import tasks.ZipAddTask;
import tasks.ZipOperation;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ZipAddListenerImpl implements ZipAddListener {
    @Override
    public void addFiles(List<ZipAddListener.SourceFile> list, String str, char[] cArr) {
        try {
            // One parameter object serves every entry; the loop rewrites encryption, compression
            // level and entry name before each task.
            ZipParameters zipParameters = new ZipParameters();
            File file = new File(str);
            HeaderWriter helper = new HeaderWriter();
            Charset charset = FileConstants.utf8Charset;
            ProgressTracker progressTracker = new ProgressTracker();
            Iterator<ZipAddListener.SourceFile> iterator = list.iterator();
            ZipModel zipModel = null;
            while (iterator.hasNext()) {
                ZipAddListener.SourceFile sourceFile = iterator.next();
                zipParameters.encryptFiles = false;
                zipParameters.compressionLevel = 2;
                zipParameters.fileNameInZip = sourceFile.destinationPath;
                String sourcePath = sourceFile.sourcePath;
                if (!CoroutineLauncher.isNotEmpty(sourcePath)) {
                    throw new ZipException("file to add is null or empty");
                }
                List<File> files = Collections.singletonList(new File(sourcePath));
                if (files == null || files.size() == 0) {
                    throw new ZipException("input file List is null or empty");
                }
                // A tracker scale of 2 is rejected with the busy message before any task starts
                // for this file.
                if (progressTracker.scale == 2) {
                    throw new ZipException("invalid operation - Zip4j is in busy state");
                }
                for (File file2 : files) {
                    if (!file2.exists()) {
                        throw new ZipException("File does not exist: " + file2);
                    }
                }
                // Loaded only once, so later entries reuse the same model instead of reading the
                // headers again.
                if (zipModel == null) {
                    if (file.exists()) {
                        if (!file.canRead()) {
                            throw new ZipException("no read access for the input zip file");
                        }
                        try {
                            RandomAccessFile randomAccessFile;
                            if (file.getName().endsWith(".zip.001")) {
                                // Split archive: open all parts sharing the base name, positioned on the last one
                                String name = file.getName();
                                // Dropping the last extension turns backup.zip.001 into
                                // backup.zip, the base name shared by the parts; once sorted
                                // (.001, .002, .003), the final part is the one openPart opens for
                                // reading the headers.
                                int lastIndexOf = name.lastIndexOf(".");
                                if (lastIndexOf != -1) {
                                    name = name.substring(0, lastIndexOf);
                                }
                                File[] splitParts = file.getParentFile().listFiles(new PrefixFilter(name));
                                if (splitParts == null) {
                                    // listFiles returns null when the directory cannot be listed;
                                    // an empty array stands in for it.
                                    splitParts = new File[0];
                                } else {
                                    Arrays.sort(splitParts);
                                }
                                SplitFileReader splitFileReader = new SplitFileReader(file, "r", splitParts);
                                randomAccessFile = splitFileReader;
                                splitFileReader.openPart(splitFileReader.splitFiles.length - 1);
                            } else {
                                randomAccessFile = new RandomAccessFile(file, "r");
                            }
                            try {
                                zipModel = new ZipModel(new HeaderReader().readAllHeaders(randomAccessFile, new Zip4jConfig(charset, InternalZipConstants.BUFF_SIZE, true)));
                                zipModel.zipFile = file;
                            } catch (Throwable th) {
                                // If reading the headers fails, the file is closed before
                                // rethrowing, and any close error is attached as suppressed so the
                                // original cause is kept.
                                try {
                                    randomAccessFile.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                            randomAccessFile.close();
                        } catch (ZipException e) {
                            throw e;
                        } catch (IOException e) {
                            throw new ZipException(e);
                        }
                    } else {
                        zipModel = new ZipModel();
                        zipModel.zipFile = file;
                    }
                }
                if (zipModel == null) {
                    throw new ZipException("internal error: zip model is null");
                }
                // This runs on every iteration, so a split model loaded from an existing file
                // refuses every addition.
                if (file.exists() && zipModel.splitArchive) {
                    throw new ZipException("Zip file already exists. Zip file format does not allow updating split/spanned files");
                }
                // Each task gets a one-file list and the current parameters, while sharing the
                // model, header writer and tracker.
                new ZipAddTask(zipModel, null, helper, new ZipOperation.ZipOperationOptions(null, false, progressTracker)).execute(new ZipAddTask.ZipAddParameters(files, zipParameters, charset));
            }
        } catch (Throwable th) {
            // Any throwable, checked ones included, is rethrown unchanged even though addFiles
            // declares none.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is thrown as is; the return type only lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
