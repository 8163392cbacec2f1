package app.coroutines;

public final class Cancelled
        extends ViewResult {
    /**
     * Shared instance; the type carries no state.
     */
    public static final Cancelled instance = new Cancelled();

    public Cancelled() {
        super(null);
    }
}
