/*
 * State with no organization; its shared instance is the SessionManager's starting state.
 */
package app.session;

public final class SignedOut extends SessionState {

    public static final SignedOut signedOut = new SignedOut();

    public SignedOut() {
        super(null);
    }
}
