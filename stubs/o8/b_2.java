// Stand-in: org.bouncycastle.asn1.x509.Certificate under its minified name o8.b_2 (g = getInstance,
// e() = getEncoded()). The real class has no public constructor, so this holds the real structure.
package o8;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.Certificate;

public class b_2 extends ASN1Object {
    public final Certificate certificate;

    public b_2(Certificate certificate) {
        this.certificate = certificate;
    }

    public static b_2 g(Object obj) {
        if (obj == null || obj instanceof b_2) {
            return (b_2) obj;
        }
        return new b_2(Certificate.getInstance(obj));
    }

    public byte[] e() throws IOException {
        return certificate.getEncoded();
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return certificate.toASN1Primitive();
    }
}
