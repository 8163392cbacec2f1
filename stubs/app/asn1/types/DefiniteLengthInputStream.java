// Stand-in: org.bouncycastle.asn1.IndefiniteLengthInputStream (package-private in BouncyCastle) under the
// alias app.asn1.types.DefiniteLengthInputStream: the contents of an indefinite-length encoding, up to the
// end-of-contents octets 00 00 (eofOn00 = setEofOn00's flag).
package app.asn1.types;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class DefiniteLengthInputStream extends LimitedInputStream {
    private int _b1;
    private int _b2;
    private boolean _eofReached = false;
    public boolean eofOn00 = true;

    public DefiniteLengthInputStream(InputStream in, int limit) throws IOException {
        super(in, limit);
        _b1 = in.read();
        _b2 = in.read();
        if (_b2 < 0) {
            // Corrupted stream
            throw new EOFException();
        }
        checkForEof();
    }

    public boolean checkForEof() {
        if (!_eofReached && eofOn00 && (_b1 == 0x00 && _b2 == 0x00)) {
            _eofReached = true;
            setParentEofDetect(true);
        }
        return _eofReached;
    }

    @Override
    public int read() throws IOException {
        if (checkForEof()) {
            return -1;
        }
        int b = _in.read();
        if (b < 0) {
            // Corrupted stream
            throw new EOFException();
        }
        int v = _b1;
        _b1 = _b2;
        _b2 = b;
        return v;
    }
}
