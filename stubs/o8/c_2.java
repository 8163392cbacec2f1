// Stand-in: org.bouncycastle.asn1.x509.Extension under its minified name o8.c_2
// (k = keyUsage, m = basicConstraints, n = biometricInfo).
package o8;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.x509.Extension;

import v7.n_2;

public class c_2 extends Extension {
    public static final n_2 k = new n_2(Extension.keyUsage.getId());
    public static final n_2 m = new n_2(Extension.basicConstraints.getId());
    public static final n_2 n = new n_2(Extension.biometricInfo.getId());

    public c_2(ASN1ObjectIdentifier extnId, boolean critical, ASN1OctetString value) {
        super(extnId, critical, value);
    }
}
