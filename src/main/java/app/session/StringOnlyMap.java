package app.session;

import java.util.HashMap;

/**
 * String map whose lookups and conditional removals answer false for anything that is not a string.
 */
public final class StringOnlyMap extends HashMap<String, String> {
    @Override // java.util.HashMap
    public final boolean containsKey(Object key) {
        // Anything not a String, null included, answers false, so a null key that was put still
        // reports absent.
        if (!(key instanceof String)) {
            return false;
        }
        return super.containsKey((String) key);
    }

    @Override // java.util.HashMap
    public final boolean containsValue(Object value) {
        // As with keys, a null value is never reported present.
        if (!(value instanceof String)) {
            return false;
        }
        return super.containsValue((String) value);
    }

    @Override // java.util.HashMap, java.util.Map
    public final boolean remove(Object key, Object value) {
        // Both key and value must be Strings; a null in either removes nothing.
        if (!(key instanceof String)) {
            return false;
        }
        if (!(value instanceof String)) {
            return false;
        }
        return super.remove((String) key, (String) value);
    }
}
