// Stand-in: org.bouncycastle.asn1.StreamUtil (package-private in BouncyCastle) under the alias
// app.asn1.types.StreamLimits: limitOf = findLimit.
package app.asn1.types;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public final class StreamLimits {
    private StreamLimits() {
    }

    public static int limitOf(InputStream in) {
        if (in instanceof LimitedInputStream) {
            return ((LimitedInputStream) in).getLimit();
        }
        // Unlike BouncyCastle's findLimit, there is no ASN1InputStream case, so such a stream gets
        // the maximum-memory bound instead of its own limit.
        if (in instanceof ByteArrayInputStream) {
            return ((ByteArrayInputStream) in).available();
        }
        if (in instanceof FileInputStream) {
            try {
                FileChannel channel = ((FileInputStream) in).getChannel();
                long size = (channel != null) ? channel.size() : Integer.MAX_VALUE;
                if (size < Integer.MAX_VALUE) {
                    return (int) size;
                }
            } catch (IOException e) {
                // ignore - they'll find out soon enough!
            }
        }
        return maxMemory();
    }

    private static int maxMemory() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        return maxMemory > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) maxMemory;
    }
}
