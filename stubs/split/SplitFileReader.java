// Stand-in: net.lingala.zip4j.io.inputstream.NumberedSplitRandomAccessFile under the project's name
// split.SplitFileReader: splitFiles are its sorted parts, openPart(i) opens part i (the library's own
// private openRandomAccessFileForIndex).
package split;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.lingala.zip4j.io.inputstream.NumberedSplitRandomAccessFile;

public class SplitFileReader extends NumberedSplitRandomAccessFile {

    public final File[] splitFiles;

    public SplitFileReader(File file, String mode, File[] allSortedSplitFiles) throws IOException {
        super(file, mode, allSortedSplitFiles);
        this.splitFiles = allSortedSplitFiles;
    }

    public void openPart(int index) throws IOException {
        try {
            Method open = NumberedSplitRandomAccessFile.class.getDeclaredMethod("openRandomAccessFileForIndex", int.class);
            open.setAccessible(true);
            open.invoke(this, index);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
