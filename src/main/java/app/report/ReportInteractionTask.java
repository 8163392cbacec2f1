/*
 * Callable that runs one ReportInteraction for a report file: call() checks that the captured
 * interaction, dispatcher and file are non-null, then returns what performInteraction yields when
 * given the dispatcher's a and b fields and the file.
 */
package app.report;

import report.d_2;

import java.io.File;
import java.util.concurrent.Callable;

import org.acra.interaction.ReportInteraction;

public final class ReportInteractionTask implements Callable {
    public final ReportInteraction interaction;
    public final d_2 owner;
    public final File reportFile;

    @Override
    public final Object call() {
        ReportInteraction reportInteraction = this.interaction;
        d_2 reportDispatcher = this.owner;
        File file = this.reportFile;
        // Each check throws before the interaction runs if its captured value is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reportInteraction, "$it");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reportDispatcher, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "$reportFile");
        c7.a_2 instance = c7.a_2.a;
        return reportInteraction.performInteraction(reportDispatcher.a, reportDispatcher.b, file);
    }

    public ReportInteractionTask(ReportInteraction reportInteraction, d_2 reportDispatcher, File file) {
        this.interaction = reportInteraction;
        this.owner = reportDispatcher;
        this.reportFile = file;
    }
}
