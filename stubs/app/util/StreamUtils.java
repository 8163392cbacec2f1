// Stand-in: R8-merged static holder under the alias app.util.StreamUtils. Each member hands on to what it comes
// from: kotlin.io.CloseableKt (closeFinally) and Play Core's asset-pack helpers (packKey / sliceKey: the
// "key:pack[:slice]" bundle keys of session updates; setComponentState: set a manifest component's
// PackageManager enabled state unless it already has it), which core-common 2.0.4 does not carry.
package app.util;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class StreamUtils {

    private StreamUtils() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static String packKey(String key, String packName) {
        return String.format("%s:%s", key, packName);
    }

    public static String sliceKey(String key, String packName, String sliceId) {
        return String.format("%s:%s:%s", key, packName, sliceId);
    }

    public static void setComponentState(PackageManager packageManager, ComponentName component, int state) {
        if (packageManager.getComponentEnabledSetting(component) != state) {
            packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
        }
    }
}
