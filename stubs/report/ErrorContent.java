// Stand-in: org.acra.data.CrashReportData under the project's name report.ErrorContent.
package report;

import org.acra.data.CrashReportData;

public final class ErrorContent {

    public final CrashReportData real;

    public ErrorContent(CrashReportData real) {
        this.real = real;
    }
}
