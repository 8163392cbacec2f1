// Stand-in: org.bouncycastle.asn1.cms.SignerInfo under its minified name y7.j_2 (field j = digestAlgorithm).
package y7;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import o8.a_2;
import v7.v_2;

public class j_2 extends SignerInfo {
    public final a_2 j;

    public j_2(SignerIdentifier sid, AlgorithmIdentifier digAlgorithm, v_2 authenticatedAttributes,
            AlgorithmIdentifier digEncryptionAlgorithm, ASN1OctetString encryptedDigest,
            v_2 unauthenticatedAttributes) {
        super(sid, digAlgorithm, ASN1Set.getInstance(authenticatedAttributes), digEncryptionAlgorithm,
                encryptedDigest, ASN1Set.getInstance(unauthenticatedAttributes));
        this.j = a_2.of(digAlgorithm);
    }
}
