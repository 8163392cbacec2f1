// Stand-in: org.bouncycastle.cms.CMSUtils (package-private in BouncyCastle) under its minified name
// t8.h_2: a = createBerSetFromList, done as CMSUtils does it.
package t8;

import java.util.List;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.BERSet;

public final class h_2 {
    private h_2() {
    }

    public static ASN1Set a(List derObjects) {
        ASN1EncodableVector v = new ASN1EncodableVector(derObjects.size());
        for (Object derObject : derObjects) {
            v.add((ASN1Encodable) derObject);
        }
        return new BERSet(v);
    }
}
