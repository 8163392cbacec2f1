// Stand-in: Play Core asset-pack internals: the external-storage lookup under the project's name
// app.parcel.ExternalStorageChecker (find = the app's external files directory, null when there is none).
package app.parcel;

import android.content.Context;

import java.io.File;

public final class ExternalStorageChecker {

    private ExternalStorageChecker() {
    }

    public static File find(Context context) {
        return context.getExternalFilesDir(null);
    }
}
