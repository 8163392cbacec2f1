// Project class: the Runnable createAndSendPackage posts to hand its callback (File?, Exception?, Int?) a
// result: an archive file as (file, null, null), an exception as (null, exception, null).
package callback;

import java.io.File;

import kotlin.jvm.functions.Function3;

public final class CallbackRunnable implements Runnable {

    public final Function3 callback;
    public final Object value;

    public CallbackRunnable(Function3 callback, Object value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        if (value instanceof Exception) {
            callback.invoke(null, value, null);
        } else {
            callback.invoke((File) value, null, null);
        }
    }
}
