// Stand-in: org.bouncycastle.asn1.DEROutputStream (package-private in BouncyCastle) under its minified
// name v7.y0_2: the real DER ASN1OutputStream (h = writeObject); the int argument is an R8 marker.
package v7;

import java.io.IOException;
import java.io.OutputStream;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1OutputStream;

public class y0_2 {
    public final ASN1OutputStream stream;

    public y0_2(OutputStream out, int marker) {
        this.stream = ASN1OutputStream.create(out, ASN1Encoding.DER);
    }

    public void h(ASN1Encodable obj) throws IOException {
        stream.writeObject(obj);
    }
}
