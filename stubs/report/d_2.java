// Stand-in: org.acra.interaction.ReportInteractionExecutor under its minified name report.d_2 (the project's
// copy is report.ReportDispatcher); a = context, b = config, both fixed at construction.
package report;

import android.content.Context;

import org.acra.config.CoreConfiguration;
import org.acra.interaction.ReportInteractionExecutor;

public final class d_2 {

    public final ReportInteractionExecutor real;
    public final Context a;
    public final CoreConfiguration b;

    public d_2(Context context, CoreConfiguration config) {
        this.real = new ReportInteractionExecutor(context, config);
        this.a = context;
        this.b = config;
    }
}
