// Stand-in: net.lingala.zip4j.tasks.AddFilesToZipTask under the project's name tasks.ZipAddTask;
// ZipAddParameters is AddFilesToZipTask.AddFilesToZipTaskParameters (with ZipFile's default Zip4jConfig
// for the charset: InternalZipConstants.BUFF_SIZE, UTF-8 passwords).
package tasks;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.headers.HeaderWriter;
import net.lingala.zip4j.model.Zip4jConfig;
import net.lingala.zip4j.tasks.AddFilesToZipTask;
import net.lingala.zip4j.util.InternalZipConstants;

public class ZipAddTask {

    public final AddFilesToZipTask real;
    public final ZipOperation.ZipOperationOptions options;

    public ZipAddTask(model.ZipModel zipModel, char[] password, HeaderWriter headerWriter, ZipOperation.ZipOperationOptions options) {
        this.real = new AddFilesToZipTask(zipModel.toReal(), password, headerWriter, options.real);
        this.options = options;
    }

    public void execute(ZipAddParameters parameters) throws ZipException {
        try {
            real.execute(parameters.real);
        } finally {
            // The tracker is set only here. With runInThread, zip4j returns once the work is
            // queued, so this may copy an unfinished state.
            options.report();
        }
    }

    public static class ZipAddParameters {
        public final AddFilesToZipTask.AddFilesToZipTaskParameters real;

        public ZipAddParameters(List<File> files, model.ZipParameters zipParameters, Charset charset) {
            this.real = new AddFilesToZipTask.AddFilesToZipTaskParameters(files, zipParameters.toReal(),
                    new Zip4jConfig(charset, InternalZipConstants.BUFF_SIZE, true));
        }
    }
}
