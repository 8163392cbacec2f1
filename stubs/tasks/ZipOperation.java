// Stand-in: net.lingala.zip4j.tasks.AsyncZipTask under the project's name tasks.ZipOperation;
// ZipOperationOptions is AsyncZipTask.AsyncTaskParameters. The project's app.progress.ProgressTracker is
// its copy of zip4j's ProgressMonitor: the task runs with a real ProgressMonitor and the tracker is given
// its state, total and completed work afterwards.
package tasks;

import java.util.concurrent.ExecutorService;

import app.progress.ProgressTracker;

import net.lingala.zip4j.progress.ProgressMonitor;
import net.lingala.zip4j.tasks.AsyncZipTask;

public final class ZipOperation {

    private ZipOperation() {
    }

    public static final class ZipOperationOptions {
        public final ProgressTracker tracker;
        public final ProgressMonitor monitor;
        public final AsyncZipTask.AsyncTaskParameters real;

        public ZipOperationOptions(ExecutorService executorService, boolean runInThread, ProgressTracker tracker) {
            this.tracker = tracker;
            this.monitor = new ProgressMonitor();
            this.real = new AsyncZipTask.AsyncTaskParameters(executorService, runInThread, monitor);
        }

        void report() {
            tracker.limit = monitor.getTotalWork();
            tracker.current = monitor.getWorkCompleted();
            tracker.scale = monitor.getState().ordinal() + 1;
        }
    }
}
