/*
 * Root of the session states; the marker parameter is unused.
 */
package app.session;

import markers.SavedStateMarker;

public abstract class SessionState {
    public SessionState(SavedStateMarker marker) {
    }
}
