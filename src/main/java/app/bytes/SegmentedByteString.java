/*
 * Exposes the first byteCount bytes of a Buffer's segment chain as a byte string without copying
 * them. The constructor keeps each segment's data array and builds a directory of cumulative end
 * offsets and start positions. Byte access, equality, hashing, copying and writing all turn a
 * logical position into a segment and array index through that directory, with segmentIndex doing
 * a binary search. Text and encoding operations first flatten the contents into a plain ByteString
 * through toByteArray.
 */
package app.bytes;

import java.util.Arrays;

/**
 * A byte string backed by the byte arrays of buffer segments.
 */
public final class SegmentedByteString extends ByteString {
    /** The data arrays of the segments. */
    public final transient byte[][] segments;

    /**
     * The first half holds the cumulative end offset of each segment; the second half holds the
     * position of each segment's first byte within its data array.
     */
    public final transient int[] directory;

    /**
     * byteCount is checked against buffer.size first. The first pass only counts segments, so that
     * both arrays can be sized exactly before the second pass fills them.
     */
    public SegmentedByteString(Buffer buffer, int byteCount) {
        super(null);
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);

        // Walk through the buffer to count how many segments we'll need.
        int offset = 0;
        int segmentCount = 0;
        // The loop stops once byteCount bytes are covered, so later segments are left out and the
        // last one may be only partly used.
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            if (s.limit == s.pos) {
                // An empty segment would add a zero-length entry to the directory.
                throw new AssertionError("s.limit == s.pos"); // Empty segment.
            }
            offset += s.limit - s.pos;
            segmentCount++;
        }

        // Walk through the buffer again to assign segments and build the directory.
        segments = new byte[segmentCount][];
        directory = new int[segmentCount * 2];
        offset = 0;
        segmentCount = 0;
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            segments[segmentCount] = s.data;
            offset += s.limit - s.pos;
            // Example: two segments of 8192 bytes with byteCount 10000 give offsets 8192 and then
            // 16384, which is clamped to 10000, so the first half of the directory is [8192,
            // 10000].
            offset = offset > byteCount ? byteCount : offset; // Clamp to byteCount.
            directory[segmentCount] = offset;
            directory[segments.length + segmentCount] = s.pos;
            // Each segment is flagged shared because this object now holds a reference to its
            // array as well.
            s.shared = true;
            segmentCount++;
        }
    }

    @Override public String utf8() {
        return toByteString().utf8();
    }

    @Override public boolean equals(Object o) {
        return o == this
                || o instanceof ByteString && ((ByteString) o).size() == size()
                && rangeEquals(0, (ByteString) o, 0, size());
    }

    @Override public byte getByte(int pos) {
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
        int segment = segmentIndex(pos);
        // Example with a directory of [8192, 10000]: pos 9000 falls in segment 1, whose logical
        // start is 8192, so the array index is 9000 - 8192 plus that segment's start position.
        int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
        int segmentPos = directory[segments.length + segment];
        return segments[segment][pos - segmentOffset + segmentPos];
    }

    @Override
    public String base64() {
        return toByteString().base64();
    }

    @Override public int hashCode() {
        int result = hash;
        // Zero means no hash has been computed yet, so the cached value is reused only when it is
        // nonzero.
        if (result != 0) return result;
        result = 1;
        for (int s = 0, pos = 0, segmentsSize = segments.length; s < segmentsSize; s++) {
            byte[] segment = segments[s];
            int segmentPos = directory[segmentsSize + s];
            int segmentLimit = directory[s];
            // The loop runs over this segment's byte count (segmentLimit - pos), starting from the
            // segment's start position in its array.
            for (int i = segmentPos, limit = segmentLimit - pos + segmentPos; i < limit; i++) {
                result = 31 * result + segment[i];
            }
            pos = segmentLimit;
        }
        hash = result;
        return result;
    }

    @Override public boolean rangeEquals(int offset, ByteString other,
            int otherOffset, int byteCount) {
        // An offset out of range returns false instead of throwing. The other string's bounds are
        // left to its own rangeEquals.
        if (offset < 0 || offset > size() - byteCount) return false;

        int segment = segmentIndex(offset);
        while (byteCount > 0) {
            int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
            int segmentLimit = directory[segment];
            // segmentLimit - offset is the number of bytes left in this segment from offset,
            // capped by byteCount.
            int length = Math.min(byteCount,
                    (segmentLimit - segmentOffset) + segmentOffset - offset);
            int segmentPos = directory[segments.length + segment];
            if (!other.rangeEquals(
                    otherOffset, segments[segment], offset - segmentOffset + segmentPos, length)) {
                return false;
            }
            offset += length;
            otherOffset += length;
            byteCount -= length;
            // After the first segment, offset lands exactly on the next segment's logical start,
            // so later segments are compared from their beginning.
            segment++;
        }

        return true;
    }

    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Both ranges are checked up front, so the per-segment copies below never step outside
        // either array.
        if (offset < 0 || offset > size() - byteCount
                || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }

        int segment = segmentIndex(offset);
        while (byteCount > 0) {
            int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
            int segmentLimit = directory[segment];
            int length = Math.min(byteCount,
                    (segmentLimit - segmentOffset) + segmentOffset - offset);
            int segmentPos = directory[segments.length + segment];
            if (!Util.arrayRangeEquals(segments[segment],
                    offset - segmentOffset + segmentPos, other, otherOffset, length)) {
                return false;
            }
            offset += length;
            otherOffset += length;
            byteCount -= length;
            segment++;
        }

        return true;
    }

    @Override public int size() {
        // The last cumulative end offset equals the total length.
        return directory[segments.length - 1];
    }

    @Override
    public ByteString substring(int beginIndex, int endIndex) {
        return toByteString().substring(beginIndex, endIndex);
    }

    @Override
    public ByteString toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override public String hex() {
        return toByteString().hex();
    }

    /**
     * Each directory entry is re-linked as a new segment over the same array, appended after the
     * tail of the circular list, which is head.prev.
     */
    @Override public void write(Buffer buffer) {
        int byteCount = 0;
        for (int s = 0, segmentsSize = segments.length; s < segmentsSize; s++) {
            int segmentPos = directory[segmentsSize + s];
            int segmentLimit = directory[s];
            int segmentSize = segmentLimit - byteCount;

            Segment segment = new Segment(segments[s], segmentPos, segmentPos + segmentSize,
                    true, false);
            if (buffer.head == null) {
                // An empty buffer gets a single segment that links to itself in both directions.
                segment.prev = segment.next = segment;
                buffer.head = segment;
            } else {
                buffer.head.prev.push(segment);
            }
            byteCount = segmentLimit;
        }
        // Size is added once at the end; it equals size(), the last cumulative offset.
        buffer.size += byteCount;
    }

    /**
     * Returns the index of the segment that contains the byte at {@code pos}. In this case, positions
     * always start at the beginning of {@link #segments} array, regardless of the offset inside the
     * first segment.
     */
    public final int segmentIndex(int pos) {
        // Searching for pos + 1 finds the first segment whose end is past pos. With [8192, 10000],
        // pos 8191 finds 8192 at index 0, while pos 8192 misses and ~i gives insertion point 1.
        int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    public byte[] toByteArray() {
        byte[] result = new byte[size()];
        // This local counts the bytes copied so far and shadows the field, which is why the array
        // field is read as this.segments.
        int segments = 0;
        for (int s = 0, pos = 0, segmentsSize = this.segments.length; s < segmentsSize; s++) {
            int segmentPos = directory[segmentsSize + s];
            int segmentLimit = directory[s];
            int segSize = segmentLimit - pos;
            System.arraycopy(this.segments[s], segmentPos, result, segments, segSize);
            segments += segSize;
            pos = segmentLimit;
        }
        return result;
    }

    public final ByteString toByteString() {
        // Every operation that delegates through here copies the whole contents first.
        return new ByteString(toByteArray());
    }

    @Override public String toString() {
        return toByteString().toString();
    }
}
