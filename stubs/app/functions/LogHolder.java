// Stand-in: org.acra.ACRA (its error reporter, ACRA.getErrorReporter()) under the alias app.functions.LogHolder.
package app.functions;

import org.acra.ACRA;

public final class LogHolder {

    /** = ACRA.getErrorReporter(): custom data added to every crash report. */
    public static final Reporter logger = new Reporter();

    /** = ACRA.log: the log that ACRA's own messages go to. */
    public static logging.LogProvider log = new logging.AndroidLogger();

    /** = ACRA's object instance. */
    public static final LogHolder INSTANCE = new LogHolder();

    private LogHolder() {
    }

    public static final class Reporter {
        /** = ErrorReporter.putCustomData(key, value). */
        public String put(String key, String value) {
            return ACRA.getErrorReporter().putCustomData(key, value);
        }
    }
}
