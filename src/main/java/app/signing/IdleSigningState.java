/*
 * Stateless idle signing state that keeps every false default of SigningState.
 */
package app.signing;

public final class IdleSigningState extends SigningState {
    public static final IdleSigningState INSTANCE = new IdleSigningState();

    public IdleSigningState() {
        super(null);
    }
}
