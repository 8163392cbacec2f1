/*
 * Fallback sender that sends nothing: each call builds a warning from the app's package name
 * followed by a fixed notice, then logs it through the shared logger.
 */
package report.sender;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.functions.LogHolder;

import logging.AndroidLogger;
import logging.LogProvider;

import report.ErrorContent;


public class MissingSenderReporter implements ReportSender {
    @Override
    public void send(Context context, ErrorContent errorContent) {
        LogProvider log = LogHolder.log;
        LogHolder instance = LogHolder.INSTANCE;
        String message = Intrinsics.stringPlus(context.getPackageName(), " reports will NOT be sent - no valid ReportSender was found!");
        ((AndroidLogger) log).warn("a", message);
    }
}
