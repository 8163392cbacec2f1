// Stand-in: kotlin stdlib helpers under the alias app.action.ActionSets:
// kotlin.collections.CollectionsKt (listOf) and kotlin.ResultKt (throwOnFailure).
package app.action;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class ActionSets {
    /** = listOf(vararg elements) */
    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** = ResultKt.throwOnFailure */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
