// Stand-in: dagger.hilt.internal.Preconditions under the alias app.util.ActionSets (checkState).
package app.util;

import dagger.hilt.internal.Preconditions;

public final class ActionSets {
    public static void checkState(boolean expression, String errorMessage) {
        Preconditions.checkState(expression, errorMessage);
    }
}
