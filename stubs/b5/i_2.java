// Stand-in: kotlin.collections.CollectionsKt (CollectionsKt___CollectionsKt) under its minified name b5.i_2.
package b5;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class i_2 {
    /** = toList(Iterable) */
    public static <T> List<T> c0(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** = toMutableList(Collection) */
    public static <T> List<T> a0(Collection<? extends T> collection) {
        return CollectionsKt.toMutableList(collection);
    }
}
