/*
 * Stateless ViewResult singleton; share INSTANCE instead of constructing copies.
 */
package app.coroutines;

public final class ClosedState extends ViewResult {
    public static final ClosedState INSTANCE = new ClosedState();

    public ClosedState() {
        super(null);
    }
}
