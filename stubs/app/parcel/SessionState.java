// Stand-in: Play Core asset-pack internals: an asset-pack session (id, app version code, pack state) under the
// project's name app.parcel.SessionState.
package app.parcel;

public class SessionState {

    public final int sessionId;
    public final int appVersionCode;
    public final PackState packState;

    public SessionState(int sessionId, int appVersionCode, PackState packState) {
        this.sessionId = sessionId;
        this.appVersionCode = appVersionCode;
        this.packState = packState;
    }
}
