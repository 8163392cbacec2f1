// Stand-in: Play Core asset-pack internals: one chunk of a slice (available once downloaded) under the project's
// name app.parcel.ChunkInfo.
package app.parcel;

public class ChunkInfo {

    public boolean available;

    public ChunkInfo(boolean available) {
        this.available = available;
    }
}
