package app.coroutines;

/**
 * A ViewState, not a ViewResult; a single shared instance is used.
 */
public final class Dismissed
        extends ViewState {
    public static final Dismissed instance = new Dismissed();

    public Dismissed() {
        super(null);
    }
}
