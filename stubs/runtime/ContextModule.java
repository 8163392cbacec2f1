// Stand-in: kotlin.jvm.internal.Intrinsics under the alias runtime.ContextModule.
package runtime;

import kotlin.jvm.internal.Intrinsics;

public final class ContextModule {
    /** = Intrinsics.checkNotNullParameter */
    public static void checkParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** = Intrinsics.stringPlus */
    public static String concat(String self, Object other) {
        return Intrinsics.stringPlus(self, other);
    }
}
