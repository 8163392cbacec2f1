// Stand-in: Play Core asset-pack internals: one slice of a pack under the project's name app.parcel.SliceInfo.
package app.parcel;

import java.util.List;

public class SliceInfo {

    public final String sliceId;
    public final String uncompressedHashSha256;
    public final long uncompressedSize;
    public final List<ChunkInfo> chunks;
    public final int compressionFormat;
    public final int patchFormat;

    public SliceInfo(String sliceId, String uncompressedHashSha256, long uncompressedSize, List<ChunkInfo> chunks,
            int compressionFormat, int patchFormat) {
        this.sliceId = sliceId;
        this.uncompressedHashSha256 = uncompressedHashSha256;
        this.uncompressedSize = uncompressedSize;
        this.chunks = chunks;
        this.compressionFormat = compressionFormat;
        this.patchFormat = patchFormat;
    }
}
