/*
 * Runnable that hands one fixed progress snapshot to a listener as an integer percentage.
 */
package app.rest;

import app.function.OneArgFunction;

public final class ProgressNotifier implements Runnable {
    public final OneArgFunction listener;
    public final long bytesDone;
    public final long totalBytes;

    public ProgressNotifier(OneArgFunction listener, long bytesDone, long totalBytes) {
        this.listener = listener;
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {
        OneArgFunction listener = this.listener;
        long bytesDone = this.bytesDone;
        long totalBytes = this.totalBytes;
        if (listener != null) {
            // Rounds down: 300 of 1200 gives 25; totalBytes must be non-zero.
            listener.invoke((int)((bytesDone * 100) / totalBytes));
        }
    }
}
