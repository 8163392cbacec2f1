// Stand-in: Play Core asset-pack internals: a pack's state in a session under the project's name app.parcel.PackState.
package app.parcel;

import java.util.List;

public class PackState {

    public final String packName;
    public final long packVersion;
    public int status;
    public final long totalBytesToDownload;
    public final List<SliceInfo> slices;

    public PackState(String packName, long packVersion, int status, long totalBytesToDownload, List<SliceInfo> slices) {
        this.packName = packName;
        this.packVersion = packVersion;
        this.status = status;
        this.totalBytesToDownload = totalBytesToDownload;
        this.slices = slices;
    }
}
