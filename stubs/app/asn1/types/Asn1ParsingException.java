// Stand-in: org.bouncycastle.asn1.ASN1Exception (constructors package-private in BouncyCastle) under the
// alias app.asn1.types.Asn1ParsingException: an IOException that keeps its cause; the int is an R8 marker.
package app.asn1.types;

import java.io.IOException;

public class Asn1ParsingException extends IOException {
    private final Throwable cause;

    public Asn1ParsingException(String message) {
        super(message);
        this.cause = null;
    }

    public Asn1ParsingException(String message, Throwable cause, int marker) {
        super(message);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }
}
