// Stand-in: org.bouncycastle.asn1.x509.SubjectPublicKeyInfo under its minified name o8.e_2 (g = getInstance).
package o8;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

public final class e_2 {
    private e_2() {
    }

    public static SubjectPublicKeyInfo g(Object obj) {
        return SubjectPublicKeyInfo.getInstance(obj);
    }
}
