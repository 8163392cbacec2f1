// Stand-in: kotlin.text.StringsKt under the alias text.StringMatcher.
package text;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.text.StringsKt;

public final class StringMatcher {
    /** = endsWith$default(text, suffix, ignoreCase, mask, null) */
    public static boolean endsWith(String text, String suffix, boolean ignoreCase, int mask) {
        return (Boolean) callDefault("endsWith$default", new Class<?>[]{String.class, String.class, boolean.class, int.class, Object.class}, text, suffix, ignoreCase, mask, null);
    }

    /** = endsWith$default(text, suffix, ignoreCase, mask, null) */
    public static boolean endsWithSuffix(String text, String suffix, boolean ignoreCase, int mask) {
        return endsWith(text, suffix, ignoreCase, mask);
    }

    /** = startsWith(text, prefix, ignoreCase) */
    public static boolean forwardIndexOf(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** = replace$default(text, oldValue, newValue, ignoreCase, mask, null) */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return (String) callDefault("replace$default", new Class<?>[]{String.class, String.class, String.class, boolean.class, int.class, Object.class}, text, oldValue, newValue, ignoreCase, mask, null);
    }

    /** The $default bridges are synthetic (not visible to javac): reached by reflection. */
    private static Object callDefault(String name, Class<?>[] types, Object... args) {
        try {
            Method method = StringsKt.class.getMethod(name, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // A cause that is an Error is wrapped in IllegalStateException here, whereas calling
            // StringsKt directly would let it propagate unchanged.
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
