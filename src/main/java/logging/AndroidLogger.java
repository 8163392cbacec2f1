package logging;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 *  Provides logging functionality when running on Android.
 */
public final class AndroidLogger implements LogProvider {
    /**
     * Each method returns the result of the matching android.util.Log call; msg is first passed to
     * Intrinsics.checkNotNullParameter together with its parameter name.
     */
    public int    error(String tag, String msg, Throwable tr)  {
        Intrinsics.checkNotNullParameter(msg, "msg");
        return Log.e(tag, msg, tr);
    }

    public int    info(String tag, String msg)  {
        Intrinsics.checkNotNullParameter(msg, "msg");
        return Log.i(tag, msg);
    }

    public int    warn(String tag, String msg)  {
        Intrinsics.checkNotNullParameter(msg, "msg");
        return Log.w(tag, msg);
    }

    public int    warnWithThrowable(String tag, String msg, Throwable tr)  {
        Intrinsics.checkNotNullParameter(msg, "msg");
        return Log.w(tag, msg, tr);
    }
}
