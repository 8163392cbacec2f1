/*
 * On each run it logs an attempt and starts sending packages on the stored scope, but only when
 * the network monitor reports availability. It then reposts the service's retry task after a
 * delay. The delayMillis constructor argument is not stored.
 */
package app.signing;

import android.util.Log;

public final class UnsentPackageRunnable implements Runnable {
    public final kotlinx.coroutines.CoroutineScope $coroutineScope;
    public final UnsentPackageService this$0;

    public UnsentPackageRunnable(UnsentPackageService unsentPackageService, kotlinx.coroutines.CoroutineScope coroutineScope, long delayMillis) {
        this.this$0 = unsentPackageService;
        this.$coroutineScope = coroutineScope;
    }

    @Override
    public final void run() {
        UnsentPackageService service = this.this$0;
        kotlinx.coroutines.CoroutineScope coroutineScope = this.$coroutineScope;
        Log.d("UnsentPackageService", "Trying send documents packages");
        if (service.getNetworkStateMonitor().isNetworkAvailable()) {
            service.startSendingPackages(coroutineScope);
        }
        // schedules itself again every five minutes while the task is set
        Runnable repeatingTask = service.getRetryTask();
        if (repeatingTask != null) {
            // The delay is 300000 ms. The posted runnable is whatever getRetryTask returns, which
            // need not be this object.
            service.getMainHandler().postDelayed(repeatingTask, 300000L);
        }
    }
}
