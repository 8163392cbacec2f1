// Stand-in: org.bouncycastle.asn1.DefiniteLengthInputStream (package-private in BouncyCastle) under the alias
// app.asn1.types.BerInputStream: the contents of one definite-length encoding.
package app.asn1.types;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class BerInputStream extends LimitedInputStream {
    private final int _originalLength;
    private int _remaining;

    public BerInputStream(InputStream in, int length) {
        super(in, length);
        if (length < 0) {
            throw new IllegalArgumentException("negative lengths not allowed");
        }
        this._originalLength = length;
        this._remaining = length;
        if (length == 0) {
            setParentEofDetect(true);
        }
    }

    int getRemaining() {
        return _remaining;
    }

    @Override
    public int read() throws IOException {
        if (_remaining == 0) {
            return -1;
        }
        int b = _in.read();
        if (b < 0) {
            throw new EOFException("DEF length " + _originalLength + " object truncated by " + _remaining);
        }
        if (--_remaining == 0) {
            setParentEofDetect(true);
        }
        return b;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        if (_remaining == 0) {
            return -1;
        }
        int toRead = Math.min(len, _remaining);
        int numRead = _in.read(buf, off, toRead);
        if (numRead < 0) {
            throw new EOFException("DEF length " + _originalLength + " object truncated by " + _remaining);
        }
        if ((_remaining -= numRead) == 0) {
            setParentEofDetect(true);
        }
        return numRead;
    }

    public byte[] toByteArray() throws IOException {
        if (_remaining == 0) {
            return new byte[0];
        }
        byte[] bytes = new byte[_remaining];
        int done = 0;
        while (done < bytes.length) {
            int n = _in.read(bytes, done, bytes.length - done);
            if (n < 0) {
                break;
            }
            done += n;
        }
        if ((_remaining -= done) != 0) {
            throw new EOFException("DEF length " + _originalLength + " object truncated by " + _remaining);
        }
        setParentEofDetect(true);
        return bytes;
    }
}
