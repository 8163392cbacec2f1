// Stand-in: kotlin.jvm.internal.Intrinsics under the alias app.context.ContextModule.
package app.context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextModule {
    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
