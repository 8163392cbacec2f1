// Stand-in: kotlin.text.StringsKt (StringsKt__StringsJVMKt) under its minified name t5.g_2.
package t5;

import kotlin.text.StringsKt;

public final class g_2 {
    /** = isBlank */
    public static boolean D(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
