// Stand-in: kotlin.jvm.internal.Intrinsics under the alias common.ContextModule.
package common;

import kotlin.jvm.internal.Intrinsics;

public final class ContextModule {
    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
