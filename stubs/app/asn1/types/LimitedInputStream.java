// Stand-in: org.bouncycastle.asn1.LimitedInputStream (package-private in BouncyCastle), the base of
// BerInputStream and DefiniteLengthInputStream here, as it is of their BouncyCastle originals.
package app.asn1.types;

import java.io.InputStream;

public abstract class LimitedInputStream extends InputStream {
    protected final InputStream _in;
    private final int _limit;

    LimitedInputStream(InputStream in, int limit) {
        this._in = in;
        this._limit = limit;
    }

    public int getLimit() {
        return _limit;
    }

    protected void setParentEofDetect(boolean on) {
        if (_in instanceof DefiniteLengthInputStream) {
            DefiniteLengthInputStream parent = (DefiniteLengthInputStream) _in;
            parent.eofOn00 = on;
            parent.checkForEof();
        }
    }
}
