package app.signing;

import android.util.Log;

public final class UnsentPackageRunnable implements Runnable {
    public final u5.f0_2 $coroutineScope;
    public final UnsentPackageService this$0;

    public UnsentPackageRunnable(UnsentPackageService unsentPackageService, u5.f0_2 coroutineScope, long delayMillis) {
        this.this$0 = unsentPackageService;
        this.$coroutineScope = coroutineScope;
    }

    @Override
    public final void run() {
        UnsentPackageService service = this.this$0;
        u5.f0_2 coroutineScope = this.$coroutineScope;
        Log.d("UnsentPackageService", "Trying send documents packages");
        // When not available, the send is skipped, but the task is still rescheduled below.
        // Clearing repeatingTask is what ends the loop.
        if (service.availabilityChecker.isAvailable()) {
            service.sendPackages(coroutineScope);
        }
        // schedules itself again every five minutes while the task is set
        Runnable repeatingTask = service.repeatingTask;
        if (repeatingTask != null) {
            service.handler.postDelayed(repeatingTask, 300000L);
        }
    }
}
