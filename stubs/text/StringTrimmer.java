// Stand-in: kotlin.text.StringsKt under the alias text.StringTrimmer.
package text;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import kotlin.text.StringsKt;

public final class StringTrimmer {
    /**
     * = lastIndexOf$default(text, string, startIndex, ignoreCase, mask, null): its one caller
     * (GoalResolver) looks for the last dot; mask 6 leaves startIndex at its default, the end.
     */
    public static int indexOfCh(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        return (Integer) callDefault("lastIndexOf$default", new Class<?>[]{CharSequence.class, String.class, int.class, boolean.class, int.class, Object.class}, text, string, startIndex, ignoreCase, mask, null);
    }

    /** = split$default(text, delimiters, ignoreCase, limit, mask, null) */
    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        return (List<String>) callDefault("split$default", new Class<?>[]{CharSequence.class, String[].class, boolean.class, int.class, int.class, Object.class}, text, delimiters, ignoreCase, limit, mask, null);
    }

    /** The $default bridges are synthetic (not visible to javac): reached by reflection. */
    private static Object callDefault(String name, Class<?>[] types, Object... args) {
        try {
            Method method = StringsKt.class.getMethod(name, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
