package app.coroutines;

public final class Empty
        extends ViewResult {
    /**
     * Shared instance; the type has no state, so one suffices.
     */
    public static final Empty instance = new Empty();

    public Empty() {
        super(null);
    }
}
