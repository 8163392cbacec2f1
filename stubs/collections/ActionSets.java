// Stand-in: kotlin.collections.CollectionsKt (listOf) under the alias collections.ActionSets.
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ActionSets {
    /** = listOf(element) */
    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    /** = listOf(vararg elements) */
    public static <T> List<T> of(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
