// Stand-in: dagger.hilt.internal.Preconditions under the half-renamed name u2.Preconditions (c = checkState).
package u2;

public final class Preconditions {
    /** = checkState(expression, errorMessage) */
    public static void c(boolean expression, String errorMessage) {
        dagger.hilt.internal.Preconditions.checkState(expression, errorMessage);
    }
}
