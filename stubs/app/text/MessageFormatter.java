// Stand-in: R8 outline of a two-part string concatenation (Kotlin's Intrinsics.stringPlus) under the name app.text.MessageFormatter.
package app.text;

import kotlin.jvm.internal.Intrinsics;

public final class MessageFormatter {
    public static String concat(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
