// Stand-in: kotlin.io.ByteStreamsKt under the alias io.ActionSets (copyStream = copyTo$default).
package io;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

public final class ActionSets {
    /** = copyTo$default(in, out, bufferSize, mask, null) */
    public static long copyStream(InputStream in, OutputStream out, int bufferSize, int mask) {
        try {
            // copyTo$default is synthetic (not visible to javac): reached by reflection.
            Method copyTo = ByteStreamsKt.class.getMethod("copyTo$default", InputStream.class, OutputStream.class, int.class, int.class, Object.class);
            copyTo.setAccessible(true);
            return (Long) copyTo.invoke(null, in, out, bufferSize, mask, null);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw ActionSets.<RuntimeException>rethrow(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Rethrows the library's exception (e.g. an IOException) unchanged, as the Kotlin code does. */
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
