// Stand-in: the Callable org.acra.interaction.ReportInteractionExecutor submits for each interaction, under
// its minified name m7.a_2; the project's copy of it is app.report.ReportInteractionTask, which this hands on to.
package m7;

import java.io.File;
import java.util.concurrent.Callable;

import app.report.ReportInteractionTask;

import org.acra.interaction.ReportInteraction;

import report.ReportDispatcher;

public final class a_2 implements Callable<Boolean> {

    public final ReportInteractionTask task;

    public a_2(ReportInteraction interaction, ReportDispatcher dispatcher, File reportFile) {
        this.task = new ReportInteractionTask(interaction,
                new report.d_2(dispatcher.getContext(), dispatcher.getConfig().real), reportFile);
    }

    @Override
    public Boolean call() {
        return (Boolean) task.call();
    }
}
