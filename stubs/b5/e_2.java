// Stand-in: kotlin.collections.CollectionsKt (CollectionsKt__IterablesKt) under its minified name b5.e_2.
package b5;

import kotlin.collections.CollectionsKt;

public final class e_2 {
    /** = collectionSizeOrDefault */
    public static <T> int I(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
