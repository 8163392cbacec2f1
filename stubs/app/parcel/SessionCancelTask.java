// Stand-in: Play Core asset-pack internals: the task that cancels a session's pack with the pack service, under the
// project's name app.parcel.SessionCancelTask. Made only for a session the store still has.
package app.parcel;

import java.util.Collections;

public class SessionCancelTask implements Runnable {

    public final AssetPackStateManager manager;
    public final SessionState session;

    public SessionCancelTask(AssetPackStateManager manager, SessionState session) {
        this.manager = manager;
        this.session = manager.getSession(session.sessionId);
    }

    @Override
    public void run() {
        manager.packService.get().cancelPacks(Collections.singletonList(session.packState.packName));
    }
}
