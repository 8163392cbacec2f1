// Stand-in: Play Core asset-pack internals: AssetPackStatus checks under the project's name app.parcel.PackStatusChecker
// (statuses: 1 pending, 2 downloading, 3 transferring, 4 completed, 5 failed, 6 canceled, 7 waiting for wifi,
// 8 not installed).
package app.parcel;

public final class PackStatusChecker {

    private PackStatusChecker() {
    }

    // Completed, failed or canceled: the session is over.
    public static boolean isTerminal(int status) {
        return status == 4 || status == 5 || status == 6;
    }

    // Still pending or under way, so it can be canceled.
    public static boolean isCancellable(int status) {
        return status == 1 || status == 2 || status == 3 || status == 7;
    }

    // An update that would move a session back from the status it has reached.
    public static boolean isStale(int current, int update) {
        if (current == 5 && update != 5) {
            return true;
        }
        if (current == 6 && update != 6 && update != 5) {
            return true;
        }
        if (current == 4 && update != 4) {
            return true;
        }
        if (current == 3 && (update == 1 || update == 2 || update == 7 || update == 8)) {
            return true;
        }
        return current == 2 && (update == 1 || update == 8);
    }
}
