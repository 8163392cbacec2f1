/*
 * Packs one of three deferred jobs into a single Runnable. Each constructor fixes branch and
 * stores its three arguments in untyped fields, and run casts them back according to branch.
 * Branch 0 sends pending reports and then stops the service. Branch 1 passes an error to an HTTP
 * callback. Branch 2 delivers a response unless the underlying call was canceled in the meantime.
 */
package report.sender;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;

import org.acra.sender.SendingConductor;

import config.ReportConfig;

import java.io.IOException;

import org.acra.sender.LegacySenderService;

import http.HttpResponse;
import http.ResponseCallback;
import http.CallAdapters.CallbackCall.CallWrapper;


/* Runnable shared by the report sender service and the HTTP callback dispatch; branch selects the work. */
public final class SenderTask implements Runnable {
    /**
     * Set only by the constructors, to 0, 1 or 2, and final; the matching constructor guarantees
     * that the fields below hold the types that branch's casts expect.
     */
    public final int branch;
    public final Object receiver;
    public final Object sender;
    public final Object input;

    @Override
    public final void run() {
        switch (branch) {
            case 0:
                LegacySenderService this$0 = (LegacySenderService) receiver;
                ReportConfig config = (ReportConfig) sender;
                Intent intent = (Intent) input;
                Intrinsics.checkNotNull(this$0, "this$0");
                Intrinsics.checkNotNull(intent, "$intent");
                SendingConductor dialog = new SendingConductor(this$0, config.real);
                Bundle extras = intent.getExtras();
                // The intent may carry no extras; substituting an empty Bundle keeps sendReports
                // from receiving null.
                if (extras == null) {
                    extras = new Bundle();
                }
                dialog.sendReports(false, extras);
                // The service stops itself only after sendReports returns, so the sending work
                // finishes before shutdown.
                this$0.stopSelf();
                return;
            case 1:
                CallWrapper outer = (CallWrapper) receiver;
                ResponseCallback callback = (ResponseCallback) sender;
                Throwable throwable = (Throwable) input;
                callback.onFailure(outer.this$0, throwable);
                return;
            default:
                CallWrapper outer2 = (CallWrapper) receiver;
                ResponseCallback callback2 = (ResponseCallback) sender;
                HttpResponse response = (HttpResponse) input;
                // Cancellation is checked again at delivery time: a call canceled after its
                // response arrived gets IOException("Canceled") through onFailure, and the
                // response is dropped.
                if (outer2.this$0.delegate.isCanceled()) {
                    callback2.onFailure(outer2.this$0, new IOException("Canceled"));
                    return;
                } else {
                    callback2.onResponse(outer2.this$0, response);
                    return;
                }
        }
    }


    public SenderTask(LegacySenderService legacySenderService, ReportConfig reportConfig, Intent intent) {
        this.branch = 0;
        this.receiver = legacySenderService;
        this.sender = reportConfig;
        this.input = intent;
    }

    public SenderTask(CallWrapper callWrapper, ResponseCallback responseCallback, Throwable th) {
        this.branch = 1;
        this.receiver = callWrapper;
        this.sender = responseCallback;
        this.input = th;
    }

    public SenderTask(CallWrapper callWrapper, ResponseCallback responseCallback, HttpResponse httpResponse) {
        this.branch = 2;
        this.receiver = callWrapper;
        this.sender = responseCallback;
        this.input = httpResponse;
    }
}
