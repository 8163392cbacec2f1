/*
 * Stateless ViewState singleton for the idle case; reuse INSTANCE.
 */
package app.coroutines;

public final class IdleState extends ViewState {
    public static final IdleState INSTANCE = new IdleState();

    public IdleState() {
        super(null);
    }
}
