// Stand-in: kotlin.NoWhenBranchMatchedException under the name errors.SwitchFallthroughError (thrown when a
// `when` over an enum meets a value it has no branch for).
package errors;

public class SwitchFallthroughError extends kotlin.NoWhenBranchMatchedException {
    /** The int only tells the call sites apart; the runtime exception takes no argument. */
    public SwitchFallthroughError(int site) {
        super();
    }
}
