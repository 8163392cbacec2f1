// Stand-in: kotlin.text.StringsKt (StringsKt__StringsKt) under the minified name t5.j_2.
package t5;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import kotlin.text.StringsKt;

public final class j_2 {
    /** = split$default(text, delimiters, ignoreCase, limit, mask, null) */
    public static List<String> U(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        try {
            // split$default is synthetic (not visible to javac): reached by reflection.
            Method split = StringsKt.class.getMethod("split$default", CharSequence.class, String[].class, boolean.class, int.class, int.class, Object.class);
            split.setAccessible(true);
            return (List<String>) split.invoke(null, text, delimiters, ignoreCase, limit, mask, null);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
