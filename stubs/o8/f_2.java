// Stand-in: org.bouncycastle.asn1.x509.TBSCertificate under its minified name o8.f_2 (g = getInstance).
package o8;

import org.bouncycastle.asn1.x509.TBSCertificate;

public final class f_2 {
    private f_2() {
    }

    public static TBSCertificate g(Object obj) {
        return TBSCertificate.getInstance(obj);
    }
}
