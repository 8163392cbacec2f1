package app.stream;

import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil {

    // Reads until the buffer is full or the stream ends; returns the number of bytes read.
    public static int readFully(final InputStream in, final byte[] buf) throws IOException {
        int offset = 0;
        int length = buf.length;
        for (; offset < length; ) {
            int readCount = in.read(buf, 0 + offset, length - offset);
            // A negative count marks end of stream, so the result can be shorter than buf.
            if (readCount < 0) break;
            offset += readCount;
        }
        return offset;
    }

}
