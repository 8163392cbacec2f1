package callbacks;

import kotlin.jvm.functions.Function1;

/**
 * Hands one value to a one-argument callback when run; posted to the main handler so the callback
 * runs on the main thread.
 */
public final class CallbackRunnable implements Runnable {

    public final Function1 callback;

    public final Object value;

    public CallbackRunnable(Function1 callback, Object value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        callback.invoke(value);
    }
}
