// Stand-in: org.bouncycastle.asn1.cms.IssuerAndSerialNumber under its minified name y7.g_2.
package y7;

import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.x509.Certificate;

import o8.b_2;

public class g_2 extends IssuerAndSerialNumber {
    public g_2(b_2 certificate) {
        super(Certificate.getInstance(certificate));
    }
}
