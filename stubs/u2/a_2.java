// Stand-in: R8-merged static holder u2.a_2. Each member hands on to the library it comes from:
// dagger.hilt.internal.Preconditions (c), kotlin.ResultKt (D), com.google.gson.JsonParser (x).
package u2;

import com.google.gson.JsonParser;

import dagger.hilt.internal.Preconditions;
import kotlin.ResultKt;

public final class a_2 {
    /** = dagger.hilt.internal.Preconditions.checkState(expression, errorMessage) */
    public static void c(boolean expression, String errorMessage) {
        Preconditions.checkState(expression, errorMessage);
    }

    /** = kotlin.ResultKt.throwOnFailure */
    public static void D(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** = com.google.gson.JsonParser.parseString, seen under the minified JsonElement type j4.m_2 */
    public static j4.m_2 x(String json) {
        return j4.m_2.of(JsonParser.parseString(json));
    }
}
