// Stand-in: kotlin.ResultKt under the alias results.ActionSets.
package results;

import kotlin.ResultKt;

public final class ActionSets {
    /** = ResultKt.throwOnFailure */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
