// Stand-in: kotlin.jvm.internal.Reflection under the half-renamed name l5.Reflection (minified members).
package l5;

import kotlin.reflect.KClass;

public final class Reflection {
    /** = getOrCreateKotlinClass */
    public static KClass a(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
