/*
 * Stateless ViewState singleton reported when no consultant unit exists; reuse INSTANCE.
 */
package app.coroutines;

public final class NoUnitsState extends ViewState {
    public static final NoUnitsState INSTANCE = new NoUnitsState();

    public NoUnitsState() {
        super(null);
    }
}
