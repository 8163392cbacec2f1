/*
 * Stateless ViewState singleton reported when several units remain; reuse INSTANCE.
 */
package app.coroutines;

public final class MultipleUnitsState extends ViewState {
    public static final MultipleUnitsState INSTANCE = new MultipleUnitsState();

    public MultipleUnitsState() {
        super(null);
    }
}
