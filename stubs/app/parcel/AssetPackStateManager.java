// Stand-in: Play Core asset-pack internals (com.google.android.play.core.assetpacks, which core-common 2.0.4 does not
// carry): the session store under the project's name app.parcel.AssetPackStateManager. Only what the in-tree
// app.oblanex.PackStateHandler uses: the sessions by id, the pack service, status tracker and executor, and
// session lookup / completion under the store's lock.
package app.parcel;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AssetPackStateManager {

    public static final Log logger = new Log();

    public final Map<Integer, SessionState> sessions = new HashMap<>();
    public final Supplier<PackService> packService;
    public final StatusTracker statusTracker;
    public final Supplier<Executor> executor;

    public AssetPackStateManager(Supplier<PackService> packService, StatusTracker statusTracker, Supplier<Executor> executor) {
        this.packService = packService;
        this.statusTracker = statusTracker;
        this.executor = executor;
    }

    // The pack a session bundle is about: the first of its "pack_names".
    public static String packNameFrom(Bundle bundle) {
        ArrayList<String> packNames = bundle.getStringArrayList("pack_names");
        if (packNames == null || packNames.isEmpty()) {
            throw new IllegalStateException("Session without pack received.");
        }
        return packNames.get(0);
    }

    public synchronized SessionState getSession(int sessionId) {
        SessionState session = sessions.get(sessionId);
        if (session == null) {
            throw new SessionNotFoundException(String.format(Locale.US, "Could not find session %d while trying to get it", sessionId), sessionId);
        }
        return session;
    }

    public synchronized void completeSession(int sessionId) {
        getSession(sessionId);
        sessions.remove(sessionId);
    }

    public synchronized Object runLocked(PackStateListener task) {
        return task.get();
    }

    // The asset-pack service the store reports session outcomes to.
    public interface PackService {
        void confirmPackCompleted(int sessionId, String packName);

        void reportSessionFailed(int sessionId);

        void cancelPacks(List<String> packNames);
    }

    // Told when a pack's state changed.
    public interface StatusTracker {
        void onPackChanged(String packName);
    }

    // Play Core's logger: log(level, format, args) with android.util.Log levels.
    public static final class Log {
        private final Logger logger = Logger.getLogger("AssetPackStateManager");

        public void log(int level, String format, Object[] args) {
            logger.log(level >= 6 ? Level.SEVERE : level == 5 ? Level.WARNING : level == 4 ? Level.INFO : Level.FINE,
                    String.format(Locale.US, format, args));
        }
    }
}
