// Stand-in: Play Core asset-pack internals: the missing-session error under the project's name
// app.parcel.SessionNotFoundException.
package app.parcel;

public class SessionNotFoundException extends RuntimeException {

    public final int sessionId;

    public SessionNotFoundException(String message, int sessionId) {
        super(message);
        this.sessionId = sessionId;
    }
}
