// Stand-in: org.bouncycastle.cert.X509CertificateHolder under its minified name r8.b_2
// (field h = toASN1Structure()).
package r8;

import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.cert.X509CertificateHolder;

public class b_2 extends X509CertificateHolder {
    public final Certificate h;

    public b_2(Certificate certificate) {
        super(certificate);
        this.h = toASN1Structure();
    }
}
